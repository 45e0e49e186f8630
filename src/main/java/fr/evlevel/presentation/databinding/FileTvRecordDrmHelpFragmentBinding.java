/*
 * Binds the help screen for recorded TV DRM, which has a ConstraintLayout root, a close button and
 * a header text. bind checks four IDs in order: close, description, header and image. It keeps
 * only the close button and the header; the description text and the image only need to be
 * present. inflate builds a detached tree and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class FileTvRecordDrmHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton fileTvRecordDrmClose;

    @NonNull
    public final TextView fileTvRecordDrmHeader;

    /**
     * The constructor takes the two children that are exposed. The description and image views are
     * checked by bind but cannot be reached through this binding.
     */
    public FileTvRecordDrmHelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton fileTvRecordDrmClose,
            @NonNull TextView fileTvRecordDrmHeader) {
    this.rootView = rootView;
        this.fileTvRecordDrmClose = fileTvRecordDrmClose;
        this.fileTvRecordDrmHeader = fileTvRecordDrmHeader;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FileTvRecordDrmHelpFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.file_tv_record_drm_close;
        MaterialButton fileTvRecordDrmClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (fileTvRecordDrmClose != null) {
            // The description must exist for bind to succeed but is not stored. Removing it from
            // the layout makes bind throw with file_tv_record_drm_description.
            id = R.id.file_tv_record_drm_description;
            TextView fileTvRecordDrmDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fileTvRecordDrmDescription != null) {
                id = R.id.file_tv_record_drm_header;
                TextView fileTvRecordDrmHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (fileTvRecordDrmHeader != null) {
                    // The image is the final required view. Only after it is found is the root
                    // cast to ConstraintLayout.
                    id = R.id.file_tv_record_drm_image;
                    ImageView fileTvRecordDrmImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (fileTvRecordDrmImage != null) {
                        // The root view is expected to be a ConstraintLayout
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                        // Only the close button and header are handed on, matching the
                        // constructor's two child parameters.
                        return new FileTvRecordDrmHelpFragmentBinding(constraintLayout, fileTvRecordDrmClose, fileTvRecordDrmHeader);
                    }
                }
            }
        }
        // Because id was reassigned before each lookup, this names the first missing view. For
        // example, a missing header reports file_tv_record_drm_header even if the image is also
        // absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileTvRecordDrmHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is inflated with no parent and not attached, so the caller must place getRoot()
        // into a container.
        View view = inflater.inflate(R.layout.file_tv_record_drm_help_fragment, null, false);
        return bind(view);
    }
}

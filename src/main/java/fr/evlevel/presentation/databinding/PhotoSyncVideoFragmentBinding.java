/*
 * Binds a layout with a cancel text and a validate button under a LinearLayout root. bind looks up
 * the cancel view first and casts the root only after that succeeds, then requires the validate
 * button. A failed lookup ends in a NullPointerException naming the missing id.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PhotoSyncVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MaterialButton validateButton;

  public PhotoSyncVideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      // Looked up before the cast, so a root without this child fails with the missing-id error
      // even if the root is not a LinearLayout.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.validate_button;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Both views are non-null here, and the root cast above has already succeeded.
      return new PhotoSyncVideoFragmentBinding(root, cancelButton, validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds the result.
    return bind(inflater.inflate(R.layout.photo_sync_video_fragment, null, false));
  }
}

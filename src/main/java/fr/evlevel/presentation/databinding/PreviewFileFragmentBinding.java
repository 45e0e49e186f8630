/*
 * Binds the file preview screen: a button, an icon, and a title and subtitle text under a
 * CoordinatorLayout root. bind requires all four children and casts the root only after they are
 * found; otherwise it throws a NullPointerException naming the first missing id. inflate produces
 * a detached tree for bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class PreviewFileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain Button, unlike the MaterialButton in the PDF preview binding, so Material-only
   * button properties need a cast.
   */
  @NonNull
  public final Button previewFileButton;

  @NonNull
  public final ImageView previewFileIcon;

  @NonNull
  public final TextView previewFileSubtitle;

  @NonNull
  public final TextView previewFileTitle;

  public PreviewFileFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button previewFileButton,
      @NonNull ImageView previewFileIcon, @NonNull TextView previewFileSubtitle,
      @NonNull TextView previewFileTitle) {
    this.rootView = rootView;
    this.previewFileButton = previewFileButton;
    this.previewFileIcon = previewFileIcon;
    this.previewFileSubtitle = previewFileSubtitle;
    this.previewFileTitle = previewFileTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFileFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids mix snake_case and camelCase, such as preview_file_button and previewFileIcon. Each
      // lookup uses the R.id name exactly as declared in the layout, so renaming one side alone
      // breaks binding.
      id = R.id.preview_file_button;
      Button previewFileButton = ViewBindings.findChildViewById(rootView, id);
      if (previewFileButton == null) {
        break missingId;
      }

      id = R.id.previewFileIcon;
      ImageView previewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewFileIcon == null) {
        break missingId;
      }

      id = R.id.previewFileSubtitle;
      TextView previewFileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (previewFileSubtitle == null) {
        break missingId;
      }

      id = R.id.previewFileTitle;
      TextView previewFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewFileTitle == null) {
        break missingId;
      }

      // The root view must be a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      // Reached only with all four views non-null; the holder keeps every child that bind looks
      // up.
      return new PreviewFileFragmentBinding(root, previewFileButton,
          previewFileIcon, previewFileSubtitle, previewFileTitle);
    }
    // For example, a layout lacking previewFileSubtitle passes the first two lookups, breaks with
    // id set to R.id.previewFileSubtitle, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviewFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving attachment to the caller.
    return bind(inflater.inflate(R.layout.preview_file_fragment, null, false));
  }
}

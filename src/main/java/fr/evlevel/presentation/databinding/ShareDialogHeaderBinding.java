/*
 * Binds the share_dialog_header layout, a LinearLayout, and keeps only the root. bind still
 * requires an image view to be present and throws naming its id if it is not, but stores no
 * reference to it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class ShareDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes only the root; there are no child fields to set.
   */
  public ShareDialogHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareDialogImage;
      ImageView shareDialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new ShareDialogHeaderBinding(rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    View root = inflater.inflate(R.layout.share_dialog_header, null, false);
    return bind(root);
  }
}

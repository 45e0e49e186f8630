/*
 * Binds the share_dialog_confirm_fragment layout, a CoordinatorLayout, to typed fields for its
 * copy, done and share buttons. bind checks five children in a fixed order, the three buttons then
 * a title text view and a Lottie animation view, and throws naming the first missing id. The title
 * and animation must exist but are not kept. inflate creates the layout with no parent and then
 * calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class ShareDialogConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton shareDialogConfirmCopy;

  @NonNull
  public final MaterialButton shareDialogConfirmDone;

  @NonNull
  public final MaterialButton shareDialogConfirmShare;

  /**
   * Stores the root and three buttons as given. No lookup or check happens here, so callers
   * outside bind must supply the right views.
   */
  public ShareDialogConfirmFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton shareDialogConfirmCopy,
      @NonNull MaterialButton shareDialogConfirmDone,
      @NonNull MaterialButton shareDialogConfirmShare) {
    this.rootView = rootView;
    this.shareDialogConfirmCopy = shareDialogConfirmCopy;
    this.shareDialogConfirmDone = shareDialogConfirmDone;
    this.shareDialogConfirmShare = shareDialogConfirmShare;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogConfirmFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_dialog_confirm_copy;
      MaterialButton shareDialogConfirmCopy = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogConfirmCopy == null) {
        break missingId;
      }

      id = R.id.share_dialog_confirm_done;
      MaterialButton shareDialogConfirmDone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogConfirmDone == null) {
        break missingId;
      }

      id = R.id.share_dialog_confirm_share;
      MaterialButton shareDialogConfirmShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogConfirmShare == null) {
        break missingId;
      }

      // Required for presence only; neither this title nor the animation view below has a field.
      id = R.id.shareDialogConfirmTitle;
      TextView shareDialogConfirmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogConfirmTitle == null) {
        break missingId;
      }

      id = R.id.shareDialogImage;
      LottieAnimationView shareDialogImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (shareDialogImage == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      return new ShareDialogConfirmFragmentBinding(
          rootView2,
          shareDialogConfirmCopy, shareDialogConfirmDone, shareDialogConfirmShare);
    }
    // If the copy button is found but the done button is not, id still holds
    // share_dialog_confirm_done here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareDialogConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.share_dialog_confirm_fragment, null, false);
    return bind(root);
  }
}

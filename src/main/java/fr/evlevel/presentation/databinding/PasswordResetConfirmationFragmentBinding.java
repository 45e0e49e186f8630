/*
 * Binds the password_reset_confirmation_fragment layout, keeping its LinearLayout root and its
 * done button as fields. bind requires an image and the button to be present, checked in that
 * order. It casts the root only after both are found, then builds the binding. A missing view
 * produces an exception naming its ID, and inflate simply inflates detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PasswordResetConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passwordResetConfirmationDoneButton;

  public PasswordResetConfirmationFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton passwordResetConfirmationDoneButton) {
    this.rootView = rootView;
    this.passwordResetConfirmationDoneButton = passwordResetConfirmationDoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetConfirmationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image must exist for binding to succeed, but only its presence is checked. If the
      // image and the button are both absent, the message names R.id.passwordImage, because it is
      // checked first.
      id = R.id.passwordImage;
      ImageView passwordImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordImage == null) {
        break missingId;
      }

      // The inline assignment moves id to the button's ID before the search. A failure here
      // therefore reports the button rather than the image.
      MaterialButton passwordResetConfirmationDoneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id = R.id.passwordResetConfirmationDoneButton);
      if (passwordResetConfirmationDoneButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new PasswordResetConfirmationFragmentBinding(root, passwordResetConfirmationDoneButton);
    }
    // A failed lookup leaves the block with id unchanged, and this line turns that ID into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordResetConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.password_reset_confirmation_fragment, null, false));
  }
}

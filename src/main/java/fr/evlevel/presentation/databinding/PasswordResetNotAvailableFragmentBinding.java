/*
 * Binds the password_reset_not_available_fragment layout, keeping its LinearLayout root and one
 * required button as fields. bind searches for the button first and casts the root afterwards. A
 * missing button yields an exception with its resource name. inflate inflates the layout detached
 * and passes the result to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PasswordResetNotAvailableFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passwordResetNotAvailableButton;

  public PasswordResetNotAvailableFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton passwordResetNotAvailableButton) {
    this.rootView = rootView;
    this.passwordResetNotAvailableButton = passwordResetNotAvailableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetNotAvailableFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inline assignment sets id before the search, so a null result leaves the button's ID
      // in place for the message.
      MaterialButton passwordResetNotAvailableButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id = R.id.passwordResetNotAvailableButton);
      if (passwordResetNotAvailableButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // The root is cast only after the button is found, so a wrong root type surfaces only for
      // layouts that contain the button.
      return new PasswordResetNotAvailableFragmentBinding(root, passwordResetNotAvailableButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // There is only one lookup, so the message can only name R.id.passwordResetNotAvailableButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordResetNotAvailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.password_reset_not_available_fragment, null, false));
  }
}

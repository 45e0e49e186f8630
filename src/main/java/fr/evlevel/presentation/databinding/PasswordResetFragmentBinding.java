/*
 * Binds the password_reset_fragment layout, a LinearLayout root with one required reset button.
 * bind looks the button up, casts the root only after it is found, and then builds the binding.
 * When the button is absent, it throws an exception naming its ID. inflate inflates the layout
 * detached and delegates to bind.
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

public final class PasswordResetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passwordResetButton;

  public PasswordResetFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton passwordResetButton) {
    this.rootView = rootView;
    this.passwordResetButton = passwordResetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned inside the call but before the lookup, so the error path below reports
      // the ID that was searched.
      MaterialButton passwordResetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id = R.id.passwordResetButton);
      if (passwordResetButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // The binding is built only after the lookup and the root cast both succeed.
      return new PasswordResetFragmentBinding(root, passwordResetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This path is reached only through the break above. The message therefore always names
    // R.id.passwordResetButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.password_reset_fragment, null, false));
  }
}

/*
 * Binds the password_reset_box_not_discovered_fragment layout, whose LinearLayout root must hold
 * one retry button. bind casts the root, looks up the button, and then either builds the binding
 * or throws an exception naming the missing ID. inflate inflates the layout detached and passes it
 * to bind.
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

public final class PasswordResetBoxNotDiscoveredFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passwordResetBoxNotDiscoveredRetryButton;

  public PasswordResetBoxNotDiscoveredFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton passwordResetBoxNotDiscoveredRetryButton) {
    this.rootView = rootView;
    this.passwordResetBoxNotDiscoveredRetryButton = passwordResetBoxNotDiscoveredRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBoxNotDiscoveredFragmentBinding bind(@NonNull View rootView) {
    // The root view must be a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    // The root cast above runs first. A root that is not a LinearLayout therefore fails with
    // ClassCastException before the button is searched.
    int id;
    missingId: {
      // id is assigned inside the argument list, before findChildViewById runs, so the error path
      // below still sees the ID that was searched.
      MaterialButton passwordResetBoxNotDiscoveredRetryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id = R.id.passwordResetBoxNotDiscoveredRetryButton);
      if (passwordResetBoxNotDiscoveredRetryButton == null) {
        break missingId;
      }

      return new PasswordResetBoxNotDiscoveredFragmentBinding(
          root,
          passwordResetBoxNotDiscoveredRetryButton);
    }
    // With the single lookup, this message can only name
    // R.id.passwordResetBoxNotDiscoveredRetryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordResetBoxNotDiscoveredFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back with no parent attached.
    return bind(inflater.inflate(R.layout.password_reset_box_not_discovered_fragment, null, false));
  }
}

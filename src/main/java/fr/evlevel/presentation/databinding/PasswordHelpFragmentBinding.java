/*
 * Binds the password_help_fragment layout and exposes its root and close button as typed fields.
 * bind requires three child IDs to be present, checked in a fixed order. It builds the binding
 * only when all three are found; otherwise it throws, naming the first absent ID. inflate inflates
 * the layout detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PasswordHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton passwordHelpCloseButton;

  public PasswordHelpFragmentBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton passwordHelpCloseButton) {
    this.rootView = rootView;
    this.passwordHelpCloseButton = passwordHelpCloseButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.password_help_close_button;
      MaterialButton passwordHelpCloseButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (passwordHelpCloseButton == null) {
        break missingId;
      }

      id = R.id.password_help_description;
      // The binding only checks that the description and title exist. A layout lacking either
      // still fails binding, even though no field holds them.
      TextView passwordHelpDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHelpDescription == null) {
        break missingId;
      }

      id = R.id.password_help_title;
      TextView passwordHelpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHelpTitle == null) {
        break missingId;
      }

      // The root view must be a NestedScrollView.
      NestedScrollView root = (NestedScrollView) rootView;
      // The root is cast after the child lookups, so a missing child is reported before a wrong
      // root type would be.
      return new PasswordHelpFragmentBinding(root, passwordHelpCloseButton);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.password_help_fragment, null, false));
  }
}

/*
 * Binds the authentication help screen by finding its button, image and message under a
 * ConstraintLayout root and holding them in public fields, with inflate building the layout first.
 * bind throws as soon as one of the three ids is not found.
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

public final class AuthenticationHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton authHelpButton;

  @NonNull
  public final ImageView authHelpImage;

  @NonNull
  public final TextView authHelpMessage;

  /**
   * Parameters come in image, message, button order, which differs from both the field order and
   * the lookup order in bind. bind passes them in this order, and because MaterialButton is itself
   * a TextView, swapping the message and button arguments would still compile.
   */
  public AuthenticationHelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authHelpImage,
      @NonNull TextView authHelpMessage, @NonNull MaterialButton authHelpButton) {
    this.rootView = rootView;
    this.authHelpButton = authHelpButton;
    this.authHelpImage = authHelpImage;
    this.authHelpMessage = authHelpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.authentication_help_fragment, null, false));
  }

  @NonNull
  public static AuthenticationHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_help_button;
      MaterialButton authHelpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (authHelpButton == null) {
        break missingId;
      }

      id = R.id.auth_help_image;
      ImageView authHelpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authHelpImage == null) {
        break missingId;
      }

      id = R.id.auth_help_message;
      TextView authHelpMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authHelpMessage == null) {
        break missingId;
      }

      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new AuthenticationHelpFragmentBinding(rootView0, authHelpImage, authHelpMessage,
          authHelpButton);
    }
    // Reached only when a lookup breaks out; id holds the first id not found, checked in button,
    // image, message order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

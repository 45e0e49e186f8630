/*
 * Binds the biometric-activation prompt, whose root is a LinearLayout. bind requires an image, a
 * title, a message and two buttons to be present but exposes only the later and validate buttons.
 * The first id not found stops binding with an error naming that resource.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class BioAuthActivationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bioAuthActivationLaterButton;

  @NonNull
  public final MaterialButton bioAuthActivationValidateButton;

  /**
   * Takes only the two exposed buttons beside the root; the other views that bind checks are not
   * passed in.
   */
  public BioAuthActivationFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView bioAuthActivationLaterButton,
      @NonNull MaterialButton bioAuthActivationValidateButton) {
    this.rootView = rootView;
    this.bioAuthActivationLaterButton = bioAuthActivationLaterButton;
    this.bioAuthActivationValidateButton = bioAuthActivationValidateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioAuthActivationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bio_auth_activation_fragment, null, false));
  }

  @NonNull
  public static BioAuthActivationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id, auth_help_image, is also used by the authentication help layout;
      // findChildViewById searches only this root's descendants, so the match here is the one in
      // this layout.
      id = R.id.auth_help_image;
      ImageView authHelpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (authHelpImage == null) {
        break missingId;
      }

      id = R.id.bio_auth_activation_later_button;
      TextView bioAuthActivationLaterButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthActivationLaterButton == null) {
        break missingId;
      }

      // The message and title, like the image above, are required for binding to succeed, but no
      // reference to them is kept.
      id = R.id.bio_auth_activation_message;
      TextView bioAuthActivationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthActivationMessage == null) {
        break missingId;
      }

      id = R.id.bio_auth_activation_title;
      TextView bioAuthActivationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthActivationTitle == null) {
        break missingId;
      }

      id = R.id.bio_auth_activation_validate_button;
      MaterialButton bioAuthActivationValidateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthActivationValidateButton == null) {
        break missingId;
      }

      // Cast without a check, so a root of another type raises ClassCastException rather than the
      // missing-view error.
      LinearLayout rootView0 = (LinearLayout) rootView;

      return new BioAuthActivationFragmentBinding(rootView0, bioAuthActivationLaterButton,
          bioAuthActivationValidateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

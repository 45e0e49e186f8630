/*
 * Binds the biometric authentication screen, combining a message with two nested bindings:
 * PinDotsBinding for the dots and PinKeyboardBinding for the keyboard, each built from the child
 * view found under its id. bind requires the dots, image, keyboard and message and stops at the
 * first one missing; the image is checked but not kept.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;

public final class BioAuthenticationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested dots binding rather than a view; the dots container's own views are reached
   * through it.
   */
  @NonNull
  public final PinDotsBinding bioAuthDots;

  @NonNull
  public final PinKeyboardBinding bioAuthKeyboard;

  @NonNull
  public final TextView bioAuthMessage;

  public BioAuthenticationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PinDotsBinding bioAuthDots,
      @NonNull PinKeyboardBinding bioAuthKeyboard, @NonNull TextView bioAuthMessage) {
    this.rootView = rootView;
    this.bioAuthDots = bioAuthDots;
    this.bioAuthKeyboard = bioAuthKeyboard;
    this.bioAuthMessage = bioAuthMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bio_authentication_fragment, null, false));
  }

  @NonNull
  public static BioAuthenticationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier and the guideline are looked up but not required.
      Barrier bioAuthBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.bio_auth_barrier);

      // Because the barrier lookup above does not assign id, a null result there never reaches the
      // error path; id is first set here.
      id = R.id.bio_auth_dots;
      View bioAuthDots = ViewBindings.findChildViewById(rootView, id);
      if (bioAuthDots == null) {
        break missingId;
      }
      // Built as soon as its container is found, before the image, keyboard and message are
      // checked, so anything raised while binding the dots would surface ahead of a later
      // missing-view error.
      PinDotsBinding binding_bioAuthDots = PinDotsBinding.bind(bioAuthDots);

      // Like the barrier, the guideline lookup leaves id unchanged and is never compared with
      // null, so its absence does not stop binding.
      Guideline bioAuthGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.bio_auth_guideline);

      id = R.id.bio_auth_image;
      ImageView bioAuthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthImage == null) {
        break missingId;
      }

      id = R.id.bio_auth_keyboard;
      View bioAuthKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bioAuthKeyboard == null) {
        break missingId;
      }
      PinKeyboardBinding binding_bioAuthKeyboard = PinKeyboardBinding.bind(bioAuthKeyboard);

      id = R.id.bio_auth_message;
      TextView bioAuthMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioAuthMessage == null) {
        break missingId;
      }

      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new BioAuthenticationFragmentBinding(rootView0, binding_bioAuthDots, binding_bioAuthKeyboard,
          bioAuthMessage);
    }
    // On a break, id holds one of the four checked ids; for example, with the dots present but the
    // image absent it is R.id.bio_auth_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout under a NestedScrollView to two MaterialButtons. bind casts the root first, then
 * looks up the permanent button before the temporary one, and passes both to the constructor.
 * inflate feeds a parentless inflation into bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/** View Binding object for onboarding_usb_mode_fragment layout. */
public final class OnboardingUsbModeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton onboardingUsbModePermanentButton;

  @NonNull
  public final MaterialButton onboardingUsbModeTemporaryButton;

  public OnboardingUsbModeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton onboardingUsbModePermanentButton,
      @NonNull MaterialButton onboardingUsbModeTemporaryButton) {
    this.rootView = rootView;
    this.onboardingUsbModePermanentButton = onboardingUsbModePermanentButton;
    this.onboardingUsbModeTemporaryButton = onboardingUsbModeTemporaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUsbModeFragmentBinding bind(@NonNull View rootView) {
    // Cast first: a non-NestedScrollView root throws ClassCastException even when both buttons are
    // present.
    NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;
    int id;
    // After a break, id holds the button that was not found. With the permanent button missing,
    // the message names onboarding_usb_mode_permanent_button and the temporary button is never
    // searched.
    missingId: {
      id = R.id.onboarding_usb_mode_permanent_button;
      MaterialButton onboardingUsbModePermanentButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingUsbModePermanentButton == null) {
        break missingId;
      }

      id = R.id.onboarding_usb_mode_temporary_button;
      MaterialButton onboardingUsbModeTemporaryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingUsbModeTemporaryButton == null) {
        break missingId;
      }

      return new OnboardingUsbModeFragmentBinding(rootNestedScrollView, onboardingUsbModePermanentButton,
          onboardingUsbModeTemporaryButton);
    }
    // getResourceName gives the readable package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingUsbModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root unattached, so the caller must attach
    // getRoot().
    return bind(inflater.inflate(R.layout.onboarding_usb_mode_fragment, null, false));
  }
}

/*
 * Holds typed references to the views of the disk format warning layout: a NestedScrollView root,
 * a title, a message, a description, a cancel control typed as TextView and a validate button. A
 * caller either calls inflate, which builds the layout detached and passes it to bind, or calls
 * bind on a view it has already inflated. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. When all
 * five are found, it returns a binding whose final fields are set once in the constructor.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingDiskFormatWarningFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final TextView onboardingFormatWarningCancelButton;

  public final TextView onboardingFormatWarningDescription;

  public final TextView onboardingFormatWarningMessage;

  public final TextView onboardingFormatWarningTitle;

  public final MaterialButton onboardingFormatWarningValidateButton;

  public OnboardingDiskFormatWarningFragmentBinding(@NonNull NestedScrollView rootView, TextView onboardingFormatWarningCancelButton,
      TextView onboardingFormatWarningDescription, TextView onboardingFormatWarningMessage,
      TextView onboardingFormatWarningTitle, MaterialButton onboardingFormatWarningValidateButton) {
    this.rootView = rootView;
    this.onboardingFormatWarningCancelButton = onboardingFormatWarningCancelButton;
    this.onboardingFormatWarningDescription = onboardingFormatWarningDescription;
    this.onboardingFormatWarningMessage = onboardingFormatWarningMessage;
    this.onboardingFormatWarningTitle = onboardingFormatWarningTitle;
    this.onboardingFormatWarningValidateButton = onboardingFormatWarningValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  public static OnboardingDiskFormatWarningFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Reaching the return inside this block skips the error path below, so only a break can reach
    // the resource-name lookup.
    missingId: {
      id = R.id.onboarding_format_warning_cancel_button;
      TextView onboardingFormatWarningCancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatWarningCancelButton == null) {
        break missingId;
      }

      // The root is cast only after the cancel button is found. A missing cancel button is
      // therefore reported as a NullPointerException even when the root is not a NestedScrollView.
      // Past this point, a root of another type throws ClassCastException.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.onboarding_format_warning_description;
      TextView onboardingFormatWarningDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatWarningDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_format_warning_message;
      TextView onboardingFormatWarningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatWarningMessage == null) {
        break missingId;
      }

      id = R.id.onboarding_format_warning_title;
      TextView onboardingFormatWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatWarningTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_format_warning_validate_button;
      MaterialButton onboardingFormatWarningValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatWarningValidateButton == null) {
        break missingId;
      }

      // The field order here must match the constructor's parameter order, because every view
      // after the root has the same declared type except the validate button.
      return new OnboardingDiskFormatWarningFragmentBinding(
          rootView2,
          onboardingFormatWarningCancelButton, onboardingFormatWarningDescription,
          onboardingFormatWarningMessage, onboardingFormatWarningTitle,
          onboardingFormatWarningValidateButton);
    }
    // getResourceName gives the id in package:id/name form. For example, if only the description
    // is absent, id still holds R.id.onboarding_format_warning_description and the message ends
    // with id/onboarding_format_warning_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  /**
   * The parent is null and attachToRoot is false, so layout_ attributes on the layout's root
   * element are ignored and the returned root is not in any hierarchy until the caller adds it.
   */
  public static OnboardingDiskFormatWarningFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_disk_format_warning_fragment, null, false));
  }
}

/*
 * Binds onboarding_disk_format_name_fragment under a NestedScrollView root with an input field
 * wrapper and a validate button. bind resolves both ids in order and reports the first missing one
 * through a NullPointerException. It casts the root only after both are found.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;

/**
 * Binding for the format-name screen: the text input layout and the validate button. The root view
 * is kept too.
 */
public final class OnboardingDiskFormatNameFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the TextInputLayout container, not an EditText; its inner field is reached through
   * getEditText().
   */
  @NonNull
  public final TextInputLayout onboardingFormatNameField;

  @NonNull
  public final MaterialButton onboardingFormatNameValidateButton;

  public OnboardingDiskFormatNameFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull TextInputLayout onboardingFormatNameField,
      @NonNull MaterialButton onboardingFormatNameValidateButton) {
    this.rootView = rootView;
    this.onboardingFormatNameField = onboardingFormatNameField;
    this.onboardingFormatNameValidateButton = onboardingFormatNameValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDiskFormatNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places getRoot() in its container.
    return bind(inflater.inflate(R.layout.onboarding_disk_format_name_fragment, null, false));
  }

  @NonNull
  public static OnboardingDiskFormatNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboarding_format_name_field;
      TextInputLayout onboardingFormatNameField = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatNameField == null) {
        break missingId;
      }

      id = R.id.onboarding_format_name_validate_button;
      MaterialButton onboardingFormatNameValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFormatNameValidateButton == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would be.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      return new OnboardingDiskFormatNameFragmentBinding(
          rootView2,
          onboardingFormatNameField, onboardingFormatNameValidateButton);
    }
    // For example, if only the validate button is missing, id holds
    // onboarding_format_name_validate_button here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds onboarding_disk_confirm_fragment, keeping the image, the name and size texts, and the
 * validate button. bind casts the root first, then checks six ids in order. On the first missing
 * id it throws a NullPointerException carrying that id's resource name.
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

/**
 * Binding for onboarding_disk_confirm_fragment. The description and title are required by bind but
 * not kept.
 */
public final class OnboardingDiskConfirmFragmentBinding implements ViewBinding {
  /**
   * Kept private; getRoot() hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingDiskConfirmImage;

  @NonNull
  public final TextView onboardingDiskConfirmName;

  @NonNull
  public final MaterialButton onboardingDiskConfirmValidateButton;

  @NonNull
  public final TextView onboardingDiskSelectSize;

  public OnboardingDiskConfirmFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView onboardingDiskConfirmImage,
      @NonNull TextView onboardingDiskConfirmName,
      @NonNull MaterialButton onboardingDiskConfirmValidateButton,
      @NonNull TextView onboardingDiskSelectSize) {
    this.rootView = rootView;
    this.onboardingDiskConfirmImage = onboardingDiskConfirmImage;
    this.onboardingDiskConfirmName = onboardingDiskConfirmName;
    this.onboardingDiskConfirmValidateButton = onboardingDiskConfirmValidateButton;
    this.onboardingDiskSelectSize = onboardingDiskSelectSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDiskConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places getRoot() in its container.
    return bind(inflater.inflate(R.layout.onboarding_disk_confirm_fragment, null, false));
  }

  @NonNull
  public static OnboardingDiskConfirmFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check, even when every child is present.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.onboarding_disk_confirm_description;
      // Lookups use the uncast rootView; the cast result is needed only for the constructor.
      TextView onboardingDiskConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskConfirmDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_disk_confirm_image;
      ImageView onboardingDiskConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskConfirmImage == null) {
        break missingId;
      }

      id = R.id.onboarding_disk_confirm_name;
      TextView onboardingDiskConfirmName = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskConfirmName == null) {
        break missingId;
      }

      id = R.id.onboarding_disk_confirm_title;
      TextView onboardingDiskConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskConfirmTitle == null) {
        break missingId;
      }

      // findChildViewById infers MaterialButton from the assignment, so a view with this id of
      // another class throws ClassCastException, not the missing-view error.
      id = R.id.onboarding_disk_confirm_validate_button;
      MaterialButton onboardingDiskConfirmValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskConfirmValidateButton == null) {
        break missingId;
      }

      id = R.id.onboarding_disk_select_size;
      TextView onboardingDiskSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDiskSelectSize == null) {
        break missingId;
      }

      return new OnboardingDiskConfirmFragmentBinding(
          rootView2,
          onboardingDiskConfirmImage, onboardingDiskConfirmName,
          onboardingDiskConfirmValidateButton, onboardingDiskSelectSize);
    }
    // For example, if only onboarding_disk_select_size is missing, the five earlier checks pass
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

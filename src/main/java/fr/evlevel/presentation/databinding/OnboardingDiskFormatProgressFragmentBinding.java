/*
 * Binds onboarding_disk_format_progress_fragment, exposing a Lottie animation view, two images, a
 * title and a validate button under a ConstraintLayout root. bind checks five ids in order,
 * casting the root right after the animation is found. It throws a NullPointerException naming the
 * first id that is missing. Every stored view is also a required one, so a successful bind leaves
 * no field null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/**
 * Binding for the format-progress screen: the Lottie animation, the done and disk images, the
 * title and the validate button. The root view is kept too.
 */
public final class OnboardingDiskFormatProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view with this id to be a LottieAnimationView or a subclass of it, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView formatProgressAnimation;

  @NonNull
  public final ImageView formatProgressDone;

  @NonNull
  public final ImageView formatProgressImage;

  @NonNull
  public final TextView formatProgressTitle;

  @NonNull
  public final MaterialButton formatProgressValidateButton;

  public OnboardingDiskFormatProgressFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView formatProgressAnimation, @NonNull ImageView formatProgressDone,
      @NonNull ImageView formatProgressImage, @NonNull TextView formatProgressTitle,
      @NonNull MaterialButton formatProgressValidateButton) {
    this.rootView = rootView;
    this.formatProgressAnimation = formatProgressAnimation;
    this.formatProgressDone = formatProgressDone;
    this.formatProgressImage = formatProgressImage;
    this.formatProgressTitle = formatProgressTitle;
    this.formatProgressValidateButton = formatProgressValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDiskFormatProgressFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller places getRoot() in its container.
    return bind(inflater.inflate(R.layout.onboarding_disk_format_progress_fragment, null, false));
  }

  @NonNull
  public static OnboardingDiskFormatProgressFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.format_progress_animation;
      // First check, ahead of the root cast, so a missing animation is reported even when the root
      // type is wrong.
      LottieAnimationView formatProgressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressAnimation == null) {
        break missingId;
      }

      // With the animation present and a root that is not a ConstraintLayout, ClassCastException
      // is thrown here before the four remaining ids are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.format_progress_done;
      ImageView formatProgressDone = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressDone == null) {
        break missingId;
      }

      id = R.id.format_progress_image;
      ImageView formatProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressImage == null) {
        break missingId;
      }

      id = R.id.format_progress_title;
      TextView formatProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressTitle == null) {
        break missingId;
      }

      id = R.id.format_progress_validate_button;
      MaterialButton formatProgressValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (formatProgressValidateButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order; the two ImageView parameters share a
      // type, so swapping them would compile but store the wrong views.
      return new OnboardingDiskFormatProgressFragmentBinding(
          rootView2,
          formatProgressAnimation, formatProgressDone, formatProgressImage, formatProgressTitle,
          formatProgressValidateButton);
    }
    // For example, a layout lacking both format_progress_done and format_progress_title reports
    // only format_progress_done, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

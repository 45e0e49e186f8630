/*
 * Holds typed references to the partition result layout: a ConstraintLayout root, a continue
 * button, an image and a title. inflate creates the layout detached and hands it to bind. bind
 * casts the root first, then requires four children, including an animation view. It throws a
 * NullPointerException naming the first absent child, or returns a binding with the continue
 * button, image and title.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingPartitionsResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final MaterialButton onboardingPartitionResultContinue;

  public final ImageView onboardingPartitionResultImage;

  public final TextView onboardingPartitionResultTitle;

  public OnboardingPartitionsResultFragmentBinding(
      @NonNull ConstraintLayout rootView,
      MaterialButton onboardingPartitionResultContinue, ImageView onboardingPartitionResultImage,
      TextView onboardingPartitionResultTitle) {
    this.rootView = rootView;
    this.onboardingPartitionResultContinue = onboardingPartitionResultContinue;
    this.onboardingPartitionResultImage = onboardingPartitionResultImage;
    this.onboardingPartitionResultTitle = onboardingPartitionResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  public static OnboardingPartitionsResultFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.onboarding_partition_result_continue;
      MaterialButton onboardingPartitionResultContinue =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionResultContinue == null) {
        break missingId;
      }

      id = R.id.onboarding_partition_result_image;
      ImageView onboardingPartitionResultImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionResultImage == null) {
        break missingId;
      }

      // The tick animation view must exist and be a LottieAnimationView for bind to succeed, but
      // the binding keeps no field for it, so callers reach it only through the root.
      id = R.id.onboarding_partition_result_tick;
      LottieAnimationView onboardingPartitionResultTick =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionResultTick == null) {
        break missingId;
      }

      id = R.id.onboarding_partition_result_title;
      TextView onboardingPartitionResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionResultTitle == null) {
        break missingId;
      }

      // Four children were checked but three are passed, because the constructor takes no
      // parameter for the tick.
      return new OnboardingPartitionsResultFragmentBinding(rootView2, onboardingPartitionResultContinue,
          onboardingPartitionResultImage, onboardingPartitionResultTitle);
    }
    // For example, if the tick is absent, the continue and image lookups pass, id holds
    // R.id.onboarding_partition_result_tick, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  /**
   * Delegates to bind after a detached inflation, so a layout without the tick animation also
   * fails here even though the binding does not expose it.
   */
  public static OnboardingPartitionsResultFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_partitions_result_fragment, null, false));
  }
}

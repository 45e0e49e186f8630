/*
 * Holds typed references to the no-disk layout: a FrameLayout root containing a NestedScrollView
 * content area, a FrameLayout loading area, a retry button and an advice control typed as
 * TextView. inflate builds the layout detached and passes it to bind. bind resolves the four
 * children in a fixed order, then casts the root, throwing for the first child id it cannot find.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingNoDiskFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The content and the loading area are separate children of the same root, so a caller can
   * switch between them by changing each one's visibility.
   */
  public final NestedScrollView onboardingNoDiskContent;

  /**
   * Typed as FrameLayout, so the view at this id must be a FrameLayout or a subclass of it, or the
   * cast in bind throws ClassCastException.
   */
  public final FrameLayout onboardingNoDiskLoading;

  public final MaterialButton onboardingNoDiskRetryButton;

  public final TextView onboardingNoDiskShowAdvice;

  public OnboardingNoDiskFragmentBinding(@NonNull FrameLayout rootView, NestedScrollView onboardingNoDiskContent,
      FrameLayout onboardingNoDiskLoading, MaterialButton onboardingNoDiskRetryButton,
      TextView onboardingNoDiskShowAdvice) {
    this.rootView = rootView;
    this.onboardingNoDiskContent = onboardingNoDiskContent;
    this.onboardingNoDiskLoading = onboardingNoDiskLoading;
    this.onboardingNoDiskRetryButton = onboardingNoDiskRetryButton;
    this.onboardingNoDiskShowAdvice = onboardingNoDiskShowAdvice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  
  /**
   * Same detached inflation as the other onboarding bindings: no parent, not attached, and layout_
   * attributes on the root element are not applied.
   */
  public static OnboardingNoDiskFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_no_disk_fragment, null, false));
  }

  
  public static OnboardingNoDiskFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onboarding_no_disk_content;
      NestedScrollView onboardingNoDiskContent =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingNoDiskContent == null) {
        break missingId;
      }

      id = R.id.onboarding_no_disk_loading;
      FrameLayout onboardingNoDiskLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingNoDiskLoading == null) {
        break missingId;
      }

      id = R.id.onboarding_no_disk_retry_button;
      MaterialButton onboardingNoDiskRetryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingNoDiskRetryButton == null) {
        break missingId;
      }

      id = R.id.onboarding_no_disk_show_advice;
      TextView onboardingNoDiskShowAdvice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingNoDiskShowAdvice == null) {
        break missingId;
      }

      // The root is cast last, so missing children take precedence over a root of the wrong type
      // when both problems exist.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new OnboardingNoDiskFragmentBinding(rootView2, onboardingNoDiskContent, onboardingNoDiskLoading,
          onboardingNoDiskRetryButton, onboardingNoDiskShowAdvice);
    }
    // For example, if the loading area is absent, id holds R.id.onboarding_no_disk_loading and the
    // retry and advice lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

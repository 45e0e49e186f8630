/*
 * Holds typed references to the raid advice layout: a NestedScrollView root, a cancel control
 * typed as TextView, and help and validate buttons. inflate builds the layout without a parent and
 * passes it to bind. bind finds the three children in order, casting the root after the first one,
 * and throws a NullPointerException naming the first child that is absent.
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

public final class OnboardingRaidAdviceFragmentBinding implements ViewBinding {
  /**
   * The root is a public field with no null annotation, so callers may read it directly as well as
   * through getRoot.
   */
  public final NestedScrollView rootView;

  public final TextView raidAdviceCancelButton;

  public final MaterialButton raidAdviceHelpButton;

  public final MaterialButton raidAdviceValidateButton;

  public OnboardingRaidAdviceFragmentBinding(NestedScrollView rootView,
      TextView raidAdviceCancelButton, MaterialButton raidAdviceHelpButton,
      MaterialButton raidAdviceValidateButton) {
    this.rootView = rootView;
    this.raidAdviceCancelButton = raidAdviceCancelButton;
    this.raidAdviceHelpButton = raidAdviceHelpButton;
    this.raidAdviceValidateButton = raidAdviceValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  /**
   * Inflates with no parent and without attaching, so layout_ attributes on the root element are
   * ignored and the caller must attach the result.
   */
  public static OnboardingRaidAdviceFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_raid_advice_fragment, null, false));
  }

  
  public static OnboardingRaidAdviceFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.raid_advice_cancel_button;
      TextView raidAdviceCancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidAdviceCancelButton == null) {
        break missingId;
      }

      // Placed after the cancel lookup: a missing cancel button is reported even if the root is
      // the wrong type. Once the cancel button is found, a root that is not a NestedScrollView
      // throws ClassCastException.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.raid_advice_help_button;
      MaterialButton raidAdviceHelpButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidAdviceHelpButton == null) {
        break missingId;
      }

      id = R.id.raid_advice_validate_button;
      MaterialButton raidAdviceValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidAdviceValidateButton == null) {
        break missingId;
      }

      return new OnboardingRaidAdviceFragmentBinding(rootView2, raidAdviceCancelButton,
          raidAdviceHelpButton, raidAdviceValidateButton);
    }
    // The name reported is the cancel, help or validate id, whichever lookup failed first in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

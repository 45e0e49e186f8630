/*
 * Binds a layout rooted in a ConstraintLayout to a DynamicStyleButton and a ViewPager2. bind finds
 * both children, then casts the root and builds the binding. inflate inflates the layout without a
 * parent and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;

/** View Binding object for onboarding_raid_type_fragment layout. */
public final class OnboardingRaidTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the DynamicStyleButton type found at R.id.raid_type_button; the cast in bind requires
   * the view there to be of that type.
   */
  @NonNull
  public final DynamicStyleButton raidTypeButton;

  @NonNull
  public final ViewPager2 raidTypePager;

  public OnboardingRaidTypeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicStyleButton raidTypeButton,
      @NonNull ViewPager2 raidTypePager) {
    this.rootView = rootView;
    this.raidTypeButton = raidTypeButton;
    this.raidTypePager = raidTypePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingRaidTypeFragmentBinding bind(@NonNull View rootView) {
    // The button is searched before the pager. If both are absent, the error names
    // raid_type_button only.
    int id;
    missingId: {
      id = R.id.raid_type_button;
      DynamicStyleButton raidTypeButton =
          (DynamicStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (raidTypeButton == null) {
        break missingId;
      }

      id = R.id.raid_type_pager;
      ViewPager2 raidTypePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (raidTypePager == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a wrong root type is reported only when both
      // children exist.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new OnboardingRaidTypeFragmentBinding(rootConstraintLayout, raidTypeButton, raidTypePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingRaidTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached; the caller adds getRoot() to a hierarchy.
    return bind(inflater.inflate(R.layout.onboarding_raid_type_fragment, null, false));
  }
}

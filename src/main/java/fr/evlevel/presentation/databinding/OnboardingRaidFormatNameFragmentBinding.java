/*
 * Holds typed references to the raid format name layout: a NestedScrollView root, a
 * TextInputLayout field and a validate button. inflate creates the layout detached and calls bind.
 * bind finds both children, then casts the root, throwing a NullPointerException that names the
 * first missing child.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingRaidFormatNameFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The binding holds the TextInputLayout wrapper, not its inner edit text, so typed text is
   * reached through this layout.
   */
  public final TextInputLayout raidFormatNameField;

  public final MaterialButton raidFormatNameValidateButton;

  public OnboardingRaidFormatNameFragmentBinding(@NonNull NestedScrollView rootView, TextInputLayout raidFormatNameField,
      MaterialButton raidFormatNameValidateButton) {
    this.rootView = rootView;
    this.raidFormatNameField = raidFormatNameField;
    this.raidFormatNameValidateButton = raidFormatNameValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  /**
   * Detached inflation with no parent, which leaves attaching the returned root to the caller.
   */
  public static OnboardingRaidFormatNameFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_raid_format_name_fragment, null, false));
  }

  
  public static OnboardingRaidFormatNameFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.raid_format_name_field;
      TextInputLayout raidFormatNameField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (raidFormatNameField == null) {
        break missingId;
      }

      id = R.id.raid_format_name_validate_button;
      MaterialButton raidFormatNameValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidFormatNameValidateButton == null) {
        break missingId;
      }

      // The cast comes after both lookups, so missing children are reported before a root of the
      // wrong type throws ClassCastException.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      return new OnboardingRaidFormatNameFragmentBinding(rootView2, raidFormatNameField,
          raidFormatNameValidateButton);
    }
    // For example, a layout lacking the validate button passes the field lookup, keeps id at
    // R.id.raid_format_name_validate_button and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

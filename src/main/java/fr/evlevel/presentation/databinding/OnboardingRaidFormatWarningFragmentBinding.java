/*
 * Exposes a warning layout's message text, title text and validate button as typed fields. inflate
 * builds the view tree and hands its root to bind, which finds each child in turn and passes them
 * to the constructor. If bind returns, every field it filled holds a view.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/** View Binding object for onboarding_raid_format_warning_fragment layout. */
public final class OnboardingRaidFormatWarningFragmentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as a NestedScrollView with
   * no cast needed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView raidFormatWarningMessage;

  @NonNull
  public final TextView raidFormatWarningTitle;

  @NonNull
  public final MaterialButton raidFormatWarningValidateButton;

  public OnboardingRaidFormatWarningFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView raidFormatWarningMessage,
      @NonNull TextView raidFormatWarningTitle,
      @NonNull MaterialButton raidFormatWarningValidateButton) {
    this.rootView = rootView;
    this.raidFormatWarningMessage = raidFormatWarningMessage;
    this.raidFormatWarningTitle = raidFormatWarningTitle;
    this.raidFormatWarningValidateButton = raidFormatWarningValidateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingRaidFormatWarningFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing child can be reported.
    NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;
    int id;
    // Each step sets id before searching, so a break leaves id holding the first ID not found. If
    // the message exists but the title does not, the error names raid_format_warning_title and the
    // button is never searched.
    missingId: {
      id = R.id.raid_format_warning_message;
      TextView raidFormatWarningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidFormatWarningMessage == null) {
        break missingId;
      }

      id = R.id.raid_format_warning_title;
      TextView raidFormatWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidFormatWarningTitle == null) {
        break missingId;
      }

      id = R.id.raid_format_warning_validate_button;
      MaterialButton raidFormatWarningValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidFormatWarningValidateButton == null) {
        break missingId;
      }

      return new OnboardingRaidFormatWarningFragmentBinding(rootNestedScrollView, raidFormatWarningMessage,
          raidFormatWarningTitle, raidFormatWarningValidateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingRaidFormatWarningFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is attached to nothing, so the
    // caller must add getRoot() to a hierarchy itself.
    return bind(inflater.inflate(R.layout.onboarding_raid_format_warning_fragment, null, false));
  }
}

/*
 * Gives typed access to a disk selection layout whose root is a NestedScrollView. bind searches
 * for five children in a fixed order: a RecyclerView, a MaterialCardView, a value text, a validate
 * button and a warning text. It passes all five to the constructor. inflate is bind applied to a
 * freshly inflated tree. A child that cannot be found stops bind with an exception naming its
 * resource, so bind never returns a partly filled binding.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;

/** View Binding object for onboarding_raid_select_disk_fragment layout. */
public final class OnboardingRaidSelectDiskFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView raidSelectList;

  @NonNull
  public final MaterialCardView raidSelectType;

  @NonNull
  public final TextView raidSelectTypeValue;

  @NonNull
  public final MaterialButton raidSelectValidateButton;

  @NonNull
  public final TextView raidSelectWarning;

  /**
   * Stores whatever views it is given without checking them; only bind verifies that they exist.
   */
  public OnboardingRaidSelectDiskFragmentBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView raidSelectList,
      @NonNull MaterialCardView raidSelectType, @NonNull TextView raidSelectTypeValue,
      @NonNull MaterialButton raidSelectValidateButton, @NonNull TextView raidSelectWarning) {
    this.rootView = rootView;
    this.raidSelectList = raidSelectList;
    this.raidSelectType = raidSelectType;
    this.raidSelectTypeValue = raidSelectTypeValue;
    this.raidSelectValidateButton = raidSelectValidateButton;
    this.raidSelectWarning = raidSelectWarning;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingRaidSelectDiskFragmentBinding bind(@NonNull View rootView) {
    // A root that is not a NestedScrollView fails here with ClassCastException, ahead of every
    // child check.
    NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;
    int id;
    // id is reassigned before each search and read again only after a break, so it always holds
    // the ID that failed. With the list and card present but the value text absent, the message
    // names raid_select_type_value and the last two views are not searched.
    missingId: {
      id = R.id.raid_select_list;
      RecyclerView raidSelectList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raidSelectList == null) {
        break missingId;
      }

      id = R.id.raid_select_type;
      MaterialCardView raidSelectType = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (raidSelectType == null) {
        break missingId;
      }

      id = R.id.raid_select_type_value;
      TextView raidSelectTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSelectTypeValue == null) {
        break missingId;
      }

      id = R.id.raid_select_validate_button;
      MaterialButton raidSelectValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidSelectValidateButton == null) {
        break missingId;
      }

      id = R.id.raid_select_warning;
      TextView raidSelectWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSelectWarning == null) {
        break missingId;
      }

      return new OnboardingRaidSelectDiskFragmentBinding(rootNestedScrollView, raidSelectList, raidSelectType,
          raidSelectTypeValue, raidSelectValidateButton, raidSelectWarning);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingRaidSelectDiskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so nothing is attached yet; the caller places
    // getRoot() in its own container.
    return bind(inflater.inflate(R.layout.onboarding_raid_select_disk_fragment, null, false));
  }
}

/*
 * Holds typed references to the partitions layout: a NestedScrollView root, a title, a
 * description, a RecyclerView list and a LoadingButton used to validate. inflate builds the layout
 * detached and calls bind. bind casts the root first and then checks the four children by id in a
 * fixed order. It throws a NullPointerException for the first child that is absent, or returns a
 * binding holding all five views.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingPartitionsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final TextView onboardingPartitionsDescription;

  public final RecyclerView onboardingPartitionsList;

  public final TextView onboardingPartitionsTitle;

  /**
   * The validate control is the project's LoadingButton rather than a MaterialButton, so the view
   * at this id must be that class or a subclass.
   */
  public final LoadingButton onboardingPartitionsValidate;

  public OnboardingPartitionsFragmentBinding(@NonNull NestedScrollView rootView, TextView onboardingPartitionsDescription,
      RecyclerView onboardingPartitionsList, TextView onboardingPartitionsTitle,
      LoadingButton onboardingPartitionsValidate) {
    this.rootView = rootView;
    this.onboardingPartitionsDescription = onboardingPartitionsDescription;
    this.onboardingPartitionsList = onboardingPartitionsList;
    this.onboardingPartitionsTitle = onboardingPartitionsTitle;
    this.onboardingPartitionsValidate = onboardingPartitionsValidate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  
  /**
   * Inflates without a parent and without attaching, leaving the caller to add the returned root
   * to a hierarchy.
   */
  public static OnboardingPartitionsFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_partitions_fragment, null, false));
  }

  
  public static OnboardingPartitionsFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups makes a root of the wrong type fail with ClassCastException,
      // even if all children are present.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.onboarding_partitions_description;
      TextView onboardingPartitionsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionsDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_partitions_list;
      RecyclerView onboardingPartitionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionsList == null) {
        break missingId;
      }

      id = R.id.onboarding_partitions_title;
      TextView onboardingPartitionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionsTitle == null) {
        break missingId;
      }

      // The lookup order is description, list, title, validate, so when several views are absent
      // only the earliest in that order is reported.
      id = R.id.onboarding_partitions_validate;
      LoadingButton onboardingPartitionsValidate =
          (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPartitionsValidate == null) {
        break missingId;
      }

      return new OnboardingPartitionsFragmentBinding(rootView_, onboardingPartitionsDescription,
          onboardingPartitionsList, onboardingPartitionsTitle, onboardingPartitionsValidate);
    }
    // For example, if the list and the title are both absent, id stops at
    // R.id.onboarding_partitions_list, because the break happens before the title lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

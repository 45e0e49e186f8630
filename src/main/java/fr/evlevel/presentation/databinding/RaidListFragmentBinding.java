/*
 * Binds the RAID list fragment layout: a NestedScrollView root with an add button, a RecyclerView
 * list, the LinearLayout around it and an included empty view bound through
 * OnboardingRaidAdviceFragmentBinding. One bind call gives callers both the list and the
 * empty-state binding, and it fails at the first required view that is missing.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RaidListFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public final MaterialButton raidAddButton;

  public final OnboardingRaidAdviceFragmentBinding raidEmptyView;

  public final RecyclerView raidList;

  public final LinearLayout raidListView;

  public RaidListFragmentBinding(@NonNull NestedScrollView rootView, MaterialButton raidAddButton,
      OnboardingRaidAdviceFragmentBinding raidEmptyView, RecyclerView raidList,
      LinearLayout raidListView) {
    this.rootView = rootView;
    this.raidAddButton = raidAddButton;
    this.raidEmptyView = raidEmptyView;
    this.raidList = raidList;
    this.raidListView = raidListView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static RaidListFragmentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.raid_list_fragment, null, false));
  }

  public static RaidListFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.raid_add_button;
      MaterialButton raidAddButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidAddButton == null) {
        break missingId;
      }

      id = R.id.raid_empty_view;
      View raidEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (raidEmptyView == null) {
        break missingId;
      }
      // The nested bind runs before the list is looked up, so a view missing inside the included
      // empty layout is reported first, by that layout's own bind.
      OnboardingRaidAdviceFragmentBinding binding_raidEmptyView = OnboardingRaidAdviceFragmentBinding.bind(raidEmptyView);

      id = R.id.raid_list;
      RecyclerView raidList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raidList == null) {
        break missingId;
      }

      // Cast here, between the list and raid_list_view lookups, so a root that is not a
      // NestedScrollView throws ClassCastException only after the add button, empty view and list
      // are found.
      NestedScrollView raidListRoot = (NestedScrollView) rootView;

      id = R.id.raid_list_view;
      LinearLayout raidListView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (raidListView == null) {
        break missingId;
      }

      return new RaidListFragmentBinding(raidListRoot, raidAddButton, binding_raidEmptyView, raidList,
          raidListView);
    }
    // Only a direct lookup's break reaches this point, and id then names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

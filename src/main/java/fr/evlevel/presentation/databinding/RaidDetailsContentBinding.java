/*
 * Binds the RAID details content layout: a LinearLayout root holding a delete Button, a
 * LoadingButton for stop, a member list and three ListItemWrapper rows for size, sync state and
 * type. It is used on its own through inflate and also as an included block:
 * RaidDetailsFragmentBinding passes it the child view found under raid_details_content. bind
 * resolves each child in a fixed order and throws at the first one missing.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.LoadingButton;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RaidDetailsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final Button raidDetailsDeleteButton;

  public final OverScrollingRecyclerView raidDetailsMemberList;

  public final ListItemWrapper raidDetailsSize;

  public final LoadingButton raidDetailsStopButton;

  public final ListItemWrapper raidDetailsSyncState;

  public final ListItemWrapper raidDetailsType;

  public RaidDetailsContentBinding(@NonNull LinearLayout rootView, Button raidDetailsDeleteButton,
      OverScrollingRecyclerView raidDetailsMemberList,
      ListItemWrapper raidDetailsSize, LoadingButton raidDetailsStopButton,
      ListItemWrapper raidDetailsSyncState, ListItemWrapper raidDetailsType) {
    this.rootView = rootView;
    this.raidDetailsDeleteButton = raidDetailsDeleteButton;
    this.raidDetailsMemberList = raidDetailsMemberList;
    this.raidDetailsSize = raidDetailsSize;
    this.raidDetailsStopButton = raidDetailsStopButton;
    this.raidDetailsSyncState = raidDetailsSyncState;
    this.raidDetailsType = raidDetailsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RaidDetailsContentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.raid_details_content, null, false));
  }

  /**
   * All six lookups must succeed. The root is cast to LinearLayout only after them, so a missing
   * child is reported before a wrong root type.
   */
  public static RaidDetailsContentBinding bind(View rootView) {
    // Tracks the id being checked, and after a break it still holds the failing one. If
    // raid_details_size is absent, the message names it and no later view is checked.
    int id;
    missingId: {
      id = R.id.raid_details_delete_button;
      Button raidDetailsDeleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsDeleteButton == null) {
        break missingId;
      }

      id = R.id.raid_details_member_list;
      OverScrollingRecyclerView raidDetailsMemberList =
          (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsMemberList == null) {
        break missingId;
      }

      id = R.id.raid_details_size;
      ListItemWrapper raidDetailsSize = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsSize == null) {
        break missingId;
      }

      id = R.id.raid_details_stop_button;
      // The cast fixes the expected class: a view with this id that is not a LoadingButton makes
      // bind throw ClassCastException instead of the missing-view exception.
      LoadingButton raidDetailsStopButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsStopButton == null) {
        break missingId;
      }

      id = R.id.raid_details_sync_state;
      ListItemWrapper raidDetailsSyncState =
          (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsSyncState == null) {
        break missingId;
      }

      id = R.id.raid_details_type;
      ListItemWrapper raidDetailsType = (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsType == null) {
        break missingId;
      }

      LinearLayout raidDetailsContentRoot = (LinearLayout) rootView;

      return new RaidDetailsContentBinding(raidDetailsContentRoot, raidDetailsDeleteButton,
          raidDetailsMemberList, raidDetailsSize, raidDetailsStopButton, raidDetailsSyncState,
          raidDetailsType);
    }
    // Reached only via a break, so id is always the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

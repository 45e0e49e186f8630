/*
 * Binds one RAID list item, a MaterialCardView root, and exposes eight views: the details and stop
 * buttons plus text views for name, size, status, sync status, type and disk count. bind walks
 * fourteen ids in a fixed order; the barrier, both dividers, the icon and the two separator texts
 * are required but not kept in fields. The first id whose view is missing ends the walk and
 * becomes the exception message, and the card cast runs only after every lookup succeeds.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RaidListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final MaterialButton raidDetailsButton;

  public final TextView raidDiskCount;

  public final TextView raidName;

  public final TextView raidSize;

  public final TextView raidStatus;

  public final MaterialButton raidStopButton;

  public final TextView raidSyncStatus;

  public final TextView raidType;

  public RaidListItemBinding(@NonNull MaterialCardView rootView, MaterialButton raidDetailsButton, TextView raidDiskCount,
      TextView raidName, TextView raidSize, TextView raidStatus,
      MaterialButton raidStopButton, TextView raidSyncStatus,
      TextView raidType) {
    this.rootView = rootView;
    this.raidDetailsButton = raidDetailsButton;
    this.raidDiskCount = raidDiskCount;
    this.raidName = raidName;
    this.raidSize = raidSize;
    this.raidStatus = raidStatus;
    this.raidStopButton = raidStopButton;
    this.raidSyncStatus = raidSyncStatus;
    this.raidType = raidType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static RaidListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.raid_list_item, null, false));
  }

  public static RaidListItemBinding bind(View rootView) {
    // Holds the id currently being searched. For example, if raid_divider_2 is absent, the break
    // leaves id at R.id.raid_divider_2 and the message names it, even when later views such as
    // raid_type are also absent.
    int id;
    missingId: {
      // A Barrier is a ConstraintLayout helper. It has to exist here, but bind keeps no reference
      // to it.
      id = R.id.raid_barrier;
      Barrier raidBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (raidBarrier == null) {
        break missingId;
      }

      id = R.id.raid_details_button;
      MaterialButton raidDetailsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidDetailsButton == null) {
        break missingId;
      }

      id = R.id.raid_disk_count;
      TextView raidDiskCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskCount == null) {
        break missingId;
      }

      id = R.id.raid_divider_1;
      // The dividers are read as plain View, so any view class with these ids passes; only their
      // presence is checked.
      View raidDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (raidDivider1 == null) {
        break missingId;
      }

      id = R.id.raid_divider_2;
      View raidDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (raidDivider2 == null) {
        break missingId;
      }

      id = R.id.raid_icon;
      ImageView raidIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (raidIcon == null) {
        break missingId;
      }

      id = R.id.raid_name;
      TextView raidName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidName == null) {
        break missingId;
      }

      id = R.id.raid_name_separator;
      // The separator texts are required for bind to succeed, yet the binding exposes no field for
      // them, so code that needs them must find them from getRoot.
      TextView raidNameSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidNameSeparator == null) {
        break missingId;
      }

      id = R.id.raid_size;
      TextView raidSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSize == null) {
        break missingId;
      }

      id = R.id.raid_status;
      TextView raidStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidStatus == null) {
        break missingId;
      }

      id = R.id.raid_status_separator;
      TextView raidStatusSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidStatusSeparator == null) {
        break missingId;
      }

      id = R.id.raid_stop_button;
      MaterialButton raidStopButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidStopButton == null) {
        break missingId;
      }

      id = R.id.raid_sync_status;
      TextView raidSyncStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSyncStatus == null) {
        break missingId;
      }

      id = R.id.raid_type;
      TextView raidType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidType == null) {
        break missingId;
      }

      // Cast last, so a root that is not a MaterialCardView throws ClassCastException only when
      // all fourteen children were found.
      MaterialCardView raidCard = (MaterialCardView) rootView;

      return new RaidListItemBinding(raidCard, raidDetailsButton, raidDiskCount, raidName, raidSize,
          raidStatus, raidStopButton, raidSyncStatus, raidType);
    }
    // Reachable only through a break out of missingId, so id is always a view that was not found;
    // getResourceName converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the raid_member_item layout, so callers can fill in an
 * image and four text fields without repeating lookups. inflate builds the layout with no parent
 * and passes its root to bind, which finds every required child in a fixed order. bind throws on
 * the first child that is absent, and the three header text views must be present even though they
 * are not kept.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

public final class RaidMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView raidDiskItemImage;

  @NonNull
  public final TextView raidDiskItemModel;

  @NonNull
  public final TextView raidDiskItemName;

  @NonNull
  public final TextView raidDiskItemSize;

  @NonNull
  public final TextView raidDiskItemSlot;

  public RaidMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView raidDiskItemImage,
      @NonNull TextView raidDiskItemModel, @NonNull TextView raidDiskItemName,
      @NonNull TextView raidDiskItemSize, @NonNull TextView raidDiskItemSlot) {
    this.rootView = rootView;
    this.raidDiskItemImage = raidDiskItemImage;
    this.raidDiskItemModel = raidDiskItemModel;
    this.raidDiskItemName = raidDiskItemName;
    this.raidDiskItemSize = raidDiskItemSize;
    this.raidDiskItemSlot = raidDiskItemSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaidMemberItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried. When a lookup fails, the break leaves it naming the
    // missing view for the error message.
    int id;
    missingId: {
      id = R.id.raid_disk_item_image;
      ImageView raidDiskItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemImage == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_model;
      TextView raidDiskItemModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemModel == null) {
        break missingId;
      }

      // The header views must exist for bind to succeed, but they are dropped after the check and
      // have no field.
      id = R.id.raid_disk_item_model_header;
      TextView raidDiskItemModelHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemModelHeader == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_name;
      TextView raidDiskItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemName == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_size;
      TextView raidDiskItemSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemSize == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_size_header;
      TextView raidDiskItemSizeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemSizeHeader == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_slot;
      TextView raidDiskItemSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemSlot == null) {
        break missingId;
      }

      id = R.id.raid_disk_item_slot_header;
      TextView raidDiskItemSlotHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidDiskItemSlotHeader == null) {
        break missingId;
      }

      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new RaidMemberItemBinding(rootView2, raidDiskItemImage,
          raidDiskItemModel, raidDiskItemName, raidDiskItemSize, raidDiskItemSlot);
    }
    // Reached only through a break. getResourceName turns the failing id into a package:id/name
    // string, for example one ending in id/raid_disk_item_slot_header if that header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RaidMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, so the caller
    // must add it to a hierarchy itself.
    View root = inflater.inflate(R.layout.raid_member_item, null, false);
    return bind(root);
  }
}

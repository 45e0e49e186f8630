/*
 * Binds the partition_picker_partition layout: a ConstraintLayout row with configure and eject
 * buttons, an icon, a name text and a ToggleImageButton for selection. bind looks up seven
 * children in a fixed order and throws a NullPointerException naming the first one missing. The
 * button container and the icon barrier must exist but are not stored. The root also fills
 * partitionItem, so getRoot() and partitionItem refer to the same ConstraintLayout.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class PartitionPickerPartitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final MaterialButton partitionConfigure;

  @NonNull
  public final MaterialButton partitionEject;

  @NonNull
  public final ImageView partitionIcon;

  /**
   * Not a looked-up child: bind passes the root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout partitionItem;

  @NonNull
  public final TextView partitionName;

  @NonNull
  public final ToggleImageButton partitionSelect;

  public PartitionPickerPartitionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton partitionConfigure,
      @NonNull MaterialButton partitionEject, @NonNull ImageView partitionIcon,
      @NonNull ConstraintLayout partitionItem, @NonNull TextView partitionName,
      @NonNull ToggleImageButton partitionSelect) {
    this.rootView = rootView;
    this.partitionConfigure = partitionConfigure;
    this.partitionEject = partitionEject;
    this.partitionIcon = partitionIcon;
    this.partitionItem = partitionItem;
    this.partitionName = partitionName;
    this.partitionSelect = partitionSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartitionPickerPartitionBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The container is required even though no field holds it; without it, bind fails naming
      // partition_button_container before checking anything else.
      id = R.id.partition_button_container;
      LinearLayout partitionButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (partitionButtonContainer == null) {
        break missingId;
      }

      id = R.id.partition_configure;
      MaterialButton partitionConfigure = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionConfigure == null) {
        break missingId;
      }

      id = R.id.partition_eject;
      MaterialButton partitionEject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionEject == null) {
        break missingId;
      }

      id = R.id.partition_icon;
      ImageView partitionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (partitionIcon == null) {
        break missingId;
      }

      // The Barrier must be present for bind to succeed, though it is only checked and never
      // stored.
      id = R.id.partition_icon_barrier;
      Barrier partitionIconBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (partitionIconBarrier == null) {
        break missingId;
      }

      // The root is cast midway, after the barrier check and before the name lookup. A wrong root
      // type therefore surfaces only when the first five children exist, and before name or select
      // are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.partition_name;
      TextView partitionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionName == null) {
        break missingId;
      }

      // A view with this id that is not a ToggleImageButton fails the cast with ClassCastException
      // rather than being reported as missing.
      id = R.id.partition_select;
      ToggleImageButton partitionSelect =
          (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionSelect == null) {
        break missingId;
      }

      // rootView is cast again for partitionItem, which yields the same instance as rootView_.
      return new PartitionPickerPartitionBinding(rootView_, partitionConfigure, partitionEject,
          partitionIcon, (ConstraintLayout) rootView, partitionName, partitionSelect);
    }
    // If every child but partition_select is present, id was last set to R.id.partition_select, so
    // the message ends in id/partition_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartitionPickerPartitionBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so its root layout attributes are not applied until it
    // is attached, for example by a list.
    View root = inflater.inflate(R.layout.partition_picker_partition, null, false);
    return bind(root);
  }
}

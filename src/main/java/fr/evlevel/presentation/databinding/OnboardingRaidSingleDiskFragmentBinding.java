/*
 * Binds a single-disk layout rooted in a ConstraintLayout to ten typed child views. These are
 * texts for title, name, size, description and a partitions warning, an image, a partition
 * RecyclerView, a validate button, and two Group helpers for the single- and multi-partition
 * cases. bind looks them up one by one in alphabetical order of their IDs and stops at the first
 * absent one. Only when all ten are found does it cast the root and call the constructor. inflate
 * inflates the layout without a parent and delegates to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/** View Binding object for onboarding_raid_single_disk_fragment layout. */
public final class OnboardingRaidSingleDiskFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView raidSingleDiskDescription;

  @NonNull
  public final ImageView raidSingleDiskImage;

  /**
   * A ConstraintLayout Group references other views by ID, and changing its visibility changes
   * theirs. Toggling this group and raidSingleDiskSinglePartitionGroup switches between the two
   * sets of views together rather than one by one.
   */
  @NonNull
  public final Group raidSingleDiskMultiPartitionGroup;

  @NonNull
  public final TextView raidSingleDiskName;

  /**
   * Holds the partition rows; its adapter and layout manager are set elsewhere, not by this
   * binding.
   */
  @NonNull
  public final RecyclerView raidSingleDiskPartitionList;

  @NonNull
  public final TextView raidSingleDiskPartitionsWarning;

  @NonNull
  public final Group raidSingleDiskSinglePartitionGroup;

  @NonNull
  public final TextView raidSingleDiskSize;

  @NonNull
  public final TextView raidSingleDiskTitle;

  @NonNull
  public final MaterialButton raidSingleDiskValidateButton;

  /**
   * Assigns the views as given, without checks; bind is the path that proves each one exists.
   */
  public OnboardingRaidSingleDiskFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView raidSingleDiskDescription,
      @NonNull ImageView raidSingleDiskImage, @NonNull Group raidSingleDiskMultiPartitionGroup,
      @NonNull TextView raidSingleDiskName, @NonNull RecyclerView raidSingleDiskPartitionList,
      @NonNull TextView raidSingleDiskPartitionsWarning,
      @NonNull Group raidSingleDiskSinglePartitionGroup, @NonNull TextView raidSingleDiskSize,
      @NonNull TextView raidSingleDiskTitle, @NonNull MaterialButton raidSingleDiskValidateButton) {
    this.rootView = rootView;
    this.raidSingleDiskDescription = raidSingleDiskDescription;
    this.raidSingleDiskImage = raidSingleDiskImage;
    this.raidSingleDiskMultiPartitionGroup = raidSingleDiskMultiPartitionGroup;
    this.raidSingleDiskName = raidSingleDiskName;
    this.raidSingleDiskPartitionList = raidSingleDiskPartitionList;
    this.raidSingleDiskPartitionsWarning = raidSingleDiskPartitionsWarning;
    this.raidSingleDiskSinglePartitionGroup = raidSingleDiskSinglePartitionGroup;
    this.raidSingleDiskSize = raidSingleDiskSize;
    this.raidSingleDiskTitle = raidSingleDiskTitle;
    this.raidSingleDiskValidateButton = raidSingleDiskValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingRaidSingleDiskFragmentBinding bind(@NonNull View rootView) {
    // Unlike the scroll-rooted bindings, the root is not cast here, so every child lookup runs
    // before the root type is checked.
    int id;
    missingId: {
      // id is overwritten just before each search, so after a break it names the first missing
      // view. If the description and image are found but the multi-partition group is not, the
      // error names raid_single_disk_multi_partition_group. The name, list and later views are
      // then never searched.
      id = R.id.raid_single_disk_description;
      TextView raidSingleDiskDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskDescription == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_image;
      ImageView raidSingleDiskImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskImage == null) {
        break missingId;
      }

      // A Group is a View in the hierarchy, so it is found by ID like the text and image views.
      id = R.id.raid_single_disk_multi_partition_group;
      Group raidSingleDiskMultiPartitionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskMultiPartitionGroup == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_name;
      TextView raidSingleDiskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskName == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_partition_list;
      RecyclerView raidSingleDiskPartitionList =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskPartitionList == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_partitions_warning;
      TextView raidSingleDiskPartitionsWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskPartitionsWarning == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_single_partition_group;
      Group raidSingleDiskSinglePartitionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskSinglePartitionGroup == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_size;
      TextView raidSingleDiskSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskSize == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_title;
      TextView raidSingleDiskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskTitle == null) {
        break missingId;
      }

      id = R.id.raid_single_disk_validate_button;
      MaterialButton raidSingleDiskValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (raidSingleDiskValidateButton == null) {
        break missingId;
      }

      // Reached only when all ten views are non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the lookups rather than before them.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new OnboardingRaidSingleDiskFragmentBinding(rootConstraintLayout, raidSingleDiskDescription,
          raidSingleDiskImage, raidSingleDiskMultiPartitionGroup, raidSingleDiskName,
          raidSingleDiskPartitionList, raidSingleDiskPartitionsWarning,
          raidSingleDiskSinglePartitionGroup, raidSingleDiskSize, raidSingleDiskTitle,
          raidSingleDiskValidateButton);
    }
    // Converts id to its resource name, so the NullPointerException message points at the missing
    // entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingRaidSingleDiskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached; the caller must add getRoot() to a
    // container.
    return bind(inflater.inflate(R.layout.onboarding_raid_single_disk_fragment, null, false));
  }
}

/*
 * Wraps the partition_picker_disk layout, whose root is a single TextView, so getRoot and
 * partitionPickerDisk are the same object. bind does no lookup; it null-checks the root and casts
 * it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class PartitionPickerDiskBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;


  @NonNull
  public final TextView partitionPickerDisk;

  public PartitionPickerDiskBinding(@NonNull TextView rootView, @NonNull TextView partitionPickerDisk) {
    this.rootView = rootView;
    this.partitionPickerDisk = partitionPickerDisk;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartitionPickerDiskBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView partitionPickerDisk = (TextView) rootView;

    // One instance fills both constructor slots, so changes made through partitionPickerDisk
    // affect the root itself.
    return new PartitionPickerDiskBinding(partitionPickerDisk, partitionPickerDisk);
  }

  @NonNull
  public static PartitionPickerDiskBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.partition_picker_disk, null, false);
    return bind(root);
  }
}

/*
 * Binds the partition_picker_configure layout, a LinearLayout with configure and mount
 * MaterialButtons. bind looks up configure first, then mount. It throws a NullPointerException
 * carrying the resource name of the first id not found. inflate builds a detached tree and passes
 * it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PartitionPickerConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final MaterialButton partitionPickerConfigure;

  @NonNull
  public final MaterialButton partitionPickerMount;

  public PartitionPickerConfigureBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton partitionPickerConfigure,
      @NonNull MaterialButton partitionPickerMount) {
    this.rootView = rootView;
    this.partitionPickerConfigure = partitionPickerConfigure;
    this.partitionPickerMount = partitionPickerMount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartitionPickerConfigureBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // If both buttons are missing, only partition_picker_configure is reported, because the
      // block exits at the first null.
      id = R.id.partition_picker_configure;
      MaterialButton partitionPickerConfigure =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionPickerConfigure == null) {
        break missingId;
      }

      id = R.id.partition_picker_mount;
      MaterialButton partitionPickerMount = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionPickerMount == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PartitionPickerConfigureBinding(rootView_, partitionPickerConfigure, partitionPickerMount);
    }
    // With configure present and mount missing, id holds R.id.partition_picker_mount, and the
    // message ends in id/partition_picker_mount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartitionPickerConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.partition_picker_configure, null, false);
    return bind(root);
  }
}

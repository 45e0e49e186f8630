/*
 * Binds the partition_picker_bottom_sheet layout: a CoordinatorLayout root with a close image, a
 * RecyclerView list and a title text, all three exposed as fields. bind resolves close, list and
 * title in that order and leaves the labelled block at the first one missing. The id of that view
 * then names the NullPointerException. inflate creates the tree with no parent and runs the same
 * checks through bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;

public final class PartitionPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;


  @NonNull
  public final ImageView partitionPickerClose;

  /**
   * Held as the base RecyclerView type; bind sets no adapter or layout manager, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView partitionPickerList;

  @NonNull
  public final TextView partitionPickerTitle;

  public PartitionPickerBottomSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView partitionPickerClose,
      @NonNull RecyclerView partitionPickerList, @NonNull TextView partitionPickerTitle) {
    this.rootView = rootView;
    this.partitionPickerClose = partitionPickerClose;
    this.partitionPickerList = partitionPickerList;
    this.partitionPickerTitle = partitionPickerTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartitionPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The resource ids use underscores while the fields are camelCase; an error message shows
      // the resource form, such as <package>:id/partition_picker_close.
      id = R.id.partition_picker_close;
      ImageView partitionPickerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (partitionPickerClose == null) {
        break missingId;
      }

      id = R.id.partition_picker_list;
      RecyclerView partitionPickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (partitionPickerList == null) {
        break missingId;
      }

      id = R.id.partition_picker_title;
      TextView partitionPickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionPickerTitle == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only once every child is found.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      return new PartitionPickerBottomSheetBinding(rootView_, partitionPickerClose, partitionPickerList,
          partitionPickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartitionPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the sheet content is not yet part of
    // any window hierarchy.
    View root = inflater.inflate(R.layout.partition_picker_bottom_sheet, null, false);
    return bind(root);
  }
}

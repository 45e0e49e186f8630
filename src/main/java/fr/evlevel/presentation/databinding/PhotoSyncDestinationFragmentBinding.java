/*
 * Binds the photo_sync_destination_fragment layout and exposes its NestedScrollView root, three
 * text views and two buttons. bind looks up eight child IDs in a fixed order, and each must be
 * present. It casts the root only after all eight are found. The content container, icon and title
 * are required but not kept as fields. The first missing ID ends binding with an exception naming
 * it, and inflate inflates the layout detached and delegates to bind.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PhotoSyncDestinationFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView defaultDiskLabel;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView partitionName;

  @NonNull
  public final MaterialButton selectDestinationButton;

  @NonNull
  public final MaterialButton validateButton;

  public PhotoSyncDestinationFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView defaultDiskLabel,
      @NonNull TextView folderName, @NonNull TextView partitionName,
      @NonNull MaterialButton selectDestinationButton, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.defaultDiskLabel = defaultDiskLabel;
    this.folderName = folderName;
    this.partitionName = partitionName;
    this.selectDestinationButton = selectDestinationButton;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncDestinationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // The content container is checked first. A layout missing it is reported by this ID even if
      // later views are also absent.
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.default_disk_label;
      TextView defaultDiskLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultDiskLabel == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.icon;
      // Only the presence of the icon is checked. It must still be an ImageView, or the cast
      // throws ClassCastException.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.partition_name;
      TextView partitionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionName == null) {
        break missingId;
      }

      id = R.id.select_destination_button;
      MaterialButton selectDestinationButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectDestinationButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The title, like the content container and the icon, is required but is not passed to the
      // constructor.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validate_button;
      // Together with select_destination_button, this gives the binding its two buttons.
      MaterialButton validateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The root view must be a NestedScrollView.
      NestedScrollView root = (NestedScrollView) rootView;
      // The NestedScrollView root is cast after all lookups.
      return new PhotoSyncDestinationFragmentBinding(root, defaultDiskLabel, folderName, partitionName,
          selectDestinationButton, validateButton);
    }
    // id still holds whichever of the eight IDs failed. For example, a layout missing only
    // R.id.folder_name produces a message naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncDestinationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent. The caller must add it to a view hierarchy.
    return bind(inflater.inflate(R.layout.photo_sync_destination_fragment, null, false));
  }
}

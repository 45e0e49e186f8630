/*
 * Binds one item of the photo_sync_folder_list_item layout, keeping its FrameLayout root, an image
 * view, two text views and a switch as fields. bind looks up five IDs in a fixed order and casts
 * the root only after all are found. A missing view yields an exception naming its ID. inflate
 * inflates the item detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import common.presentation.common.ui.image.ShapeableTargetImageView;

import fr.evlevel.download.R;

public final class PhotoSyncFolderListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The type is ShapeableTargetImageView, so the view at R.id.icon must be of that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableTargetImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialSwitch toggleSwitch;

  public PhotoSyncFolderListItemBinding(@NonNull FrameLayout rootView, @NonNull ShapeableTargetImageView icon,
      @NonNull TextView info, @NonNull TextView name, @NonNull MaterialSwitch toggleSwitch) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
    this.name = name;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncFolderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a missing icon is reported ahead of any other missing view.
      id = R.id.icon;
      ShapeableTargetImageView icon =
          (ShapeableTargetImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.space;
      // The Space must exist for binding to succeed. Only its presence is checked, and no field
      // keeps it.
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      // The switch is checked last. Its ID is reported only when the other four views were found.
      MaterialSwitch toggleSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      // The binding is built from four of the five views found, excluding the space.
      return new PhotoSyncFolderListItemBinding(root, icon, info, name, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failed ID into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncFolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned item is detached.
    return bind(inflater.inflate(R.layout.photo_sync_folder_list_item, null, false));
  }
}

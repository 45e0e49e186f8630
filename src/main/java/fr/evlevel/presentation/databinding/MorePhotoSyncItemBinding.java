/*
 * Binds the more_photo_sync_item layout: a ConstraintLayout root with three ImageViews and two
 * TextViews. bind requires all five children but keeps only icon, state and warningIcon;
 * navigation_arrow and title are looked up purely as presence checks. inflate creates the tree
 * without a parent and passes its root to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MorePhotoSyncItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView state;

  public final ImageView warningIcon;

  public MorePhotoSyncItemBinding(@NonNull ConstraintLayout rootView, ImageView icon, TextView state,
      ImageView warningIcon) {
    this.rootView = rootView;

    this.icon = icon;
    this.state = state;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks icon, navigation_arrow, state, title and warning_icon in that order, setting id before
   * each lookup so the throw names the one that returned null. Example: a layout lacking title
   * fails after state is found, and warning_icon is never searched.
   */
  public static MorePhotoSyncItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.navigation_arrow;
      ImageView navigationArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationArrow == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Only three of the five found children are passed on; a root that is not a ConstraintLayout
      // has already thrown ClassCastException at the cast above.
      return new MorePhotoSyncItemBinding(root, icon, state,
          warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MorePhotoSyncItemBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.more_photo_sync_item, null, false);
    return bind(root);
  }
}

/*
 * Validates a clickable title-and-status row and binds its ConstraintLayout root. bind looks up
 * the image icon, navigate icon, description, title and value in that order, and reports the first
 * missing one by resource name in a NullPointerException before the root is cast. The private
 * constructor leaves bind, called directly or through inflate, as the only way to build the
 * binding, so every instance has passed these checks.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

/**
 * Base list item to display a title in a list with a status.
 */
public final class ListItemTitleStatusClickableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListItemTitleStatusClickableBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  /**
   * Succeeds only when icon, navigate icon, description, title and value all exist and the root is
   * a ConstraintLayout. The result keeps only the root.
   */
  @NonNull
  public static ListItemTitleStatusClickableBinding bind(@NonNull View rootView) {

    // Set just before each break; if the icon and the description are both absent, it names the
    // icon, since the icon is checked first.
    int id;
    missingId: {
      ImageView listItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.listItemIcon);
      if (listItemIcon == null) {
        id = R.id.listItemIcon;
        break missingId;
      }

      // The lookup returns a plain View, so the cast to TextView fails with ClassCastException if
      // the view under this id is of another type.
      TextView listItemNavigateIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemNavigateIcon);
      if (listItemNavigateIcon == null) {
        id = R.id.listItemNavigateIcon;
        break missingId;
      }

      TextView listItemTextDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemTextDesc);
      if (listItemTextDesc == null) {
        id = R.id.listItemTextDesc;
        break missingId;
      }

      TextView listItemTextTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemTextTitle);
      if (listItemTextTitle == null) {
        id = R.id.listItemTextTitle;
        break missingId;
      }

      TextView listItemTextValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemTextValue);
      if (listItemTextValue == null) {
        id = R.id.listItemTextValue;
        break missingId;
      }

      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ListItemTitleStatusClickableBinding(root);
    }

    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemTitleStatusClickableBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_title_status_clickable, null, false);
    return bind(root);
  }
}

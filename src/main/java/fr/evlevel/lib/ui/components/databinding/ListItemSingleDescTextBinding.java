/*
 * Binds a list row with three text views (a description, a title and a value) under a
 * ConstraintLayout root. bind looks them up in that order, and the first missing one is reported
 * by resource name in a NullPointerException. The root cast only happens once all three are found,
 * so a missing child is reported before a wrong root type. inflate creates the layout with no
 * parent and reuses bind.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

/**
 * Base list item text block display
 */
public final class ListItemSingleDescTextBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemTextDesc;

  @NonNull
  public final TextView listItemTextTitle;

  @NonNull
  public final TextView listItemTextValue;

  public ListItemSingleDescTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemTextDesc, @NonNull TextView listItemTextTitle,
      @NonNull TextView listItemTextValue) {
    this.rootView = rootView;
    this.listItemTextDesc = listItemTextDesc;
    this.listItemTextTitle = listItemTextTitle;
    this.listItemTextValue = listItemTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleDescTextBinding bind(@NonNull View rootView) {

    // Assigned only right before each break, so after the block it always names the view that was
    // missing.
    int id;
    missingId: {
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

      // A root that isn't a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ListItemSingleDescTextBinding((ConstraintLayout) rootView, listItemTextDesc,
          listItemTextTitle, listItemTextValue);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSingleDescTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned view is the layout's own root, left
    // unattached for the caller to add.
    View root = inflater.inflate(R.layout.list_item_single_desc_text, null, false);
    return bind(root);
  }
}

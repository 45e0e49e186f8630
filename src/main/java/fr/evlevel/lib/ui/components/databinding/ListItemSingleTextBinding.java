/*
 * Binds a list row with a title and a value text view under a ConstraintLayout root. bind looks up
 * the title first, then the value, and breaks out of a labeled block at the first one not found,
 * throwing a NullPointerException with that view's resource name. inflate creates the layout
 * without a parent and goes through the same bind.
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
public final class ListItemSingleTextBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemTextTitle;

  @NonNull
  public final TextView listItemTextValue;

  /**
   * Public, so a binding can also be built from views the caller already has, without the lookups
   * in bind.
   */
  public ListItemSingleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemTextTitle, @NonNull TextView listItemTextValue) {
    this.rootView = rootView;
    this.listItemTextTitle = listItemTextTitle;
    this.listItemTextValue = listItemTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleTextBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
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

      // Reached only when both lookups succeeded; a root of another type fails this cast with
      // ClassCastException.
      return new ListItemSingleTextBinding((ConstraintLayout) rootView, listItemTextTitle,
          listItemTextValue);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_single_text, null, false);
    return bind(root);
  }
}

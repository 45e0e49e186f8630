/*
 * Binds a clickable row with a navigate icon, a title and a value, all held as text views under a
 * ConstraintLayout root. bind looks them up in that order, and the first one that comes back null
 * breaks out of the labeled block so its resource name goes into a NullPointerException. Only when
 * all three are found is the root cast and kept, privately, behind getRoot. inflate builds the
 * layout without a parent and sends it through bind.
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
 * List item text block display
 */
public final class ListItemSingleTextIconClickableBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final TextView listItemNavigateIcon;

  @NonNull
  public final TextView listItemTextTitle;

  @NonNull
  public final TextView listItemTextValue;

  /**
   * Public, so it builds a binding with no lookups or type checks at all.
   */
  public ListItemSingleTextIconClickableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView listItemNavigateIcon,
      @NonNull TextView listItemTextTitle, @NonNull TextView listItemTextValue) {
    this.rootView = rootView;
    this.listItemNavigateIcon = listItemNavigateIcon;
    this.listItemTextTitle = listItemTextTitle;
    this.listItemTextValue = listItemTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSingleTextIconClickableBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      TextView listItemNavigateIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemNavigateIcon);
      if (listItemNavigateIcon == null) {
        id = R.id.listItemNavigateIcon;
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
      // The three children are kept, and the root checked by the cast above.
      return new ListItemSingleTextIconClickableBinding(root, listItemNavigateIcon, listItemTextTitle,
          listItemTextValue);
    }

    // The resource name replaces the bare integer id so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSingleTextIconClickableBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_single_text_icon_clickable, null, false);
    return bind(root);
  }
}

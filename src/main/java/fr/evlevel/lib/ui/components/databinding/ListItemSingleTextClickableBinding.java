/*
 * Binds the clickable variant of the title and value row, which uses the same two text view ids as
 * the plain text row but reads them from a different layout resource. bind stops at the first id
 * it can't find and reports it by resource name. The ConstraintLayout cast on the root runs last,
 * after both lookups succeed.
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
public final class ListItemSingleTextClickableBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemTextTitle;

  @NonNull
  public final TextView listItemTextValue;

  public ListItemSingleTextClickableBinding(@NonNull ConstraintLayout rootView,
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
  public static ListItemSingleTextClickableBinding bind(@NonNull View rootView) {

    // Set right before the matching break so the code after the block can name the missing view;
    // it is never read on the success path.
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

      return new ListItemSingleTextClickableBinding((ConstraintLayout) rootView, listItemTextTitle,
          listItemTextValue);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSingleTextClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the clickable layout resource with no parent and runs it through bind, so the
    // inflated tree gets the same checks as a root passed in directly.
    View root = inflater.inflate(R.layout.list_item_single_text_clickable, null, false);
    return bind(root);
  }
}

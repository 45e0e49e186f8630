/*
 * Binds the section header layout. bind looks up a title text view and a toggle button under the
 * given root, stops at the first one missing, and only then casts the root to FrameLayout. inflate
 * creates the layout without a parent and passes it through the same bind path, so both entry
 * points share one set of checks. A missing child ends in a NullPointerException naming the
 * resource, and a root of another type ends in a ClassCastException from the cast.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

/**
 * Base list item title component
 */
public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final TextView listItemSectionHeaderTitle;

  @NonNull
  public final ToggleImageButton listItemSectionHeaderToggleVisibility;

  public ListItemSectionHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView listItemSectionHeaderTitle,
      @NonNull ToggleImageButton listItemSectionHeaderToggleVisibility) {
    this.rootView = rootView;
    this.listItemSectionHeaderTitle = listItemSectionHeaderTitle;
    this.listItemSectionHeaderToggleVisibility = listItemSectionHeaderToggleVisibility;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {

    // Holds the id of the first child not found; it is set only on the paths that break out of the
    // labeled block below.
    int id;
    missingId: {
      // findChildViewById returns null when no view with this id is found under the root, and this
      // check turns that into an early break.
      TextView listItemSectionHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.listItemSectionHeaderTitle);
      if (listItemSectionHeaderTitle == null) {
        id = R.id.listItemSectionHeaderTitle;
        break missingId;
      }

      ToggleImageButton listItemSectionHeaderToggleVisibility =
          (ToggleImageButton) ViewBindings.findChildViewById(rootView,
              R.id.listItemSectionHeaderToggleVisibility);
      if (listItemSectionHeaderToggleVisibility == null) {
        id = R.id.listItemSectionHeaderToggleVisibility;
        break missingId;
      }

      // The root must be a FrameLayout
      FrameLayout root = (FrameLayout) rootView;
      // Reaching here means both children were found and the root passed the FrameLayout cast. The
      // root is kept with them.
      return new ListItemSectionHeaderBinding(root, listItemSectionHeaderTitle,
          listItemSectionHeaderToggleVisibility);
    }

    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_section_header, null, false);
    return bind(root);
  }
}

/*
 * Wraps a layout that has no looked-up children, so the binding holds just its root view. inflate
 * builds the layout with no parent and hands the result to bind, which only checks for null before
 * wrapping it.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

public final class ListItemSectionDividerBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  public ListItemSectionDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionDividerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation isn't enforced at run time, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemSectionDividerBinding(rootView);
  }

  @NonNull
  public static ListItemSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_section_divider, null, false);
    return bind(root);
  }
}

/*
 * Binds the list_item_button layout, whose FrameLayout root holds a DynamicStyleButton, and
 * exposes both in public fields. inflate creates the layout without a parent and passes it to
 * bind, which finds the button by ID or throws a NullPointerException naming the missing resource.
 */
package fr.evlevel.lib.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemButtonBinding implements ViewBinding {
    public final DynamicStyleButton listItemButton;
    public final FrameLayout rootView;

    public ListItemButtonBinding(FrameLayout rootView, DynamicStyleButton listItemButton) {
        this.rootView = rootView;
        this.listItemButton = listItemButton;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    public static ListItemButtonBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with false means no parent layout parameters are applied and the view is
        // not attached.
        return bind(layoutInflater.inflate(R.layout.list_item_button, null, false));
    }

    public static ListItemButtonBinding bind(View view) {
        DynamicStyleButton listItemButton = (DynamicStyleButton) ViewBindings.findChildViewById(view, R.id.listItemButton);
        if (listItemButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listItemButton)));
        }
        // The root is cast after the button check, so a wrong root type throws ClassCastException
        // instead.
        return new ListItemButtonBinding((FrameLayout) view, listItemButton);
    }
}

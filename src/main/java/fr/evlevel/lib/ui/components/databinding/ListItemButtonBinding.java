package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListItemButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    /**
     * Checks the button first and the FrameLayout root after it; unlike the binding of the same
     * name elsewhere, it keeps only the root.
     */
    public static ListItemButtonBinding bind(View view) {
        if (((DynamicStyleButton) ViewBindings.findChildViewById(view, R.id.listItemButton)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listItemButton)));
        }
        // The root view has to be a FrameLayout
        FrameLayout frameLayout = (FrameLayout) view;
        return new ListItemButtonBinding(frameLayout);
    }

    public static ListItemButtonBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.list_item_button, null, false));
    }
}

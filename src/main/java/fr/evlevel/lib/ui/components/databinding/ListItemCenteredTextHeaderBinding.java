/*
 * Binds the list_item_centered_text_header layout, whose root TextView is also the header view, so
 * both public fields hold the same object.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemCenteredTextHeaderBinding implements ViewBinding {
    public final TextView listItemCenteredTextHeader;
    public final TextView rootView;

    public ListItemCenteredTextHeaderBinding(TextView rootView, TextView listItemCenteredTextHeader) {
        this.rootView = rootView;
        this.listItemCenteredTextHeader = listItemCenteredTextHeader;
    }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

    public static ListItemCenteredTextHeaderBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.list_item_centered_text_header, null, false));
    }

    public static ListItemCenteredTextHeaderBinding bind(View view) {
        // A null view fails with the message rootView rather than the missing-view text, since no
        // child lookup happens.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException.
        TextView rootView = (TextView) view;
        return new ListItemCenteredTextHeaderBinding(rootView, rootView);
    }
}

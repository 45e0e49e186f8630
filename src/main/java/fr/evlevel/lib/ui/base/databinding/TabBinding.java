/*
 * Wraps the tab layout, whose root TextView is the only bound view.
 */
package fr.evlevel.lib.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

    public static TabBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the caller decides where the tab view is attached.
        return bind(layoutInflater.inflate(R.layout.tab, null, false));
    }

    public static TabBinding bind(View view) {
        // A null view fails here with the message rootView, before any cast is attempted.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root view has to be a TextView
        TextView textView = (TextView) view;
        return new TabBinding((TextView) view);
    }
}

/*
 * Binds a layout whose root is itself the title text view, so no child lookup is needed. bind
 * rejects a null root, casts the root to TextView and stores that same object as both the root and
 * the title. inflate creates the layout without a parent and passes it to bind.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

/**
 * Base list item title component
 */
public final class ListTitleItemBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView listTitleItemText;

  public ListTitleItemBinding(@NonNull TextView rootView, @NonNull TextView listTitleItemText) {
    this.rootView = rootView;
    this.listTitleItemText = listTitleItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView fails here with ClassCastException.
    TextView listTitleItemText = (TextView) rootView;

    return new ListTitleItemBinding((TextView) rootView, listTitleItemText);
  }

  @NonNull
  public static ListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_title_item, null, false);
    return bind(root);
  }
}

/*
 * Wraps the more_apps_fragment layout, whose root is itself an OverScrollingRecyclerView with no
 * children to resolve. bind throws on a null view and otherwise casts it, storing the same list
 * view as both the root and moreAppsList. inflate inflates with no parent and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MoreAppsFragmentBinding implements ViewBinding {
  @NonNull
  private final OverScrollingRecyclerView rootView;

  public final OverScrollingRecyclerView moreAppsList;

  public MoreAppsFragmentBinding(@NonNull OverScrollingRecyclerView rootView, OverScrollingRecyclerView moreAppsList) {
    this.rootView = rootView;

    this.moreAppsList = moreAppsList;
  }

  @Override
  @NonNull
  public OverScrollingRecyclerView getRoot() {
    return rootView;
  }

  public static MoreAppsFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the layout root is some other view type.
    OverScrollingRecyclerView moreAppsList = (OverScrollingRecyclerView) rootView;

    return new MoreAppsFragmentBinding(moreAppsList, moreAppsList);
  }

  public static MoreAppsFragmentBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.more_apps_fragment, null, false);
    return bind(root);
  }
}

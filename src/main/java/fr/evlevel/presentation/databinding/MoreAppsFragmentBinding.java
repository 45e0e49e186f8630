package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class MoreAppsFragmentBinding {
  public final OverScrollingRecyclerView moreAppsList;

  public MoreAppsFragmentBinding(OverScrollingRecyclerView moreAppsList) {

    this.moreAppsList = moreAppsList;
  }

  /**
   * The root is the list itself, so there is no child lookup. Null is rejected explicitly, and any
   * other root type throws ClassCastException at the cast.
   */
  public static MoreAppsFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OverScrollingRecyclerView moreAppsList = (OverScrollingRecyclerView) rootView;

    return new MoreAppsFragmentBinding(moreAppsList);
  }

  public static MoreAppsFragmentBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.more_apps_fragment, null, false);
    return bind(root);
  }
}

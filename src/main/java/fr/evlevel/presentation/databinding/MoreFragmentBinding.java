/*
 * Wraps the more_fragment layout, whose root is a lone OverScrollingRecyclerView. bind refuses
 * null, casts the view, and stores that one object both as the root and as moreItemList. inflate
 * builds it without a parent and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final OverScrollingRecyclerView rootView;

  public final OverScrollingRecyclerView moreItemList;

  public MoreFragmentBinding(@NonNull OverScrollingRecyclerView rootView, OverScrollingRecyclerView moreItemList) {
    this.rootView = rootView;

    this.moreItemList = moreItemList;
  }

  @Override
  @NonNull
  public OverScrollingRecyclerView getRoot() {
    return rootView;
  }

  public static MoreFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an OverScrollingRecyclerView throws ClassCastException at this cast.
    OverScrollingRecyclerView moreItemList = (OverScrollingRecyclerView) rootView;

    return new MoreFragmentBinding(moreItemList, moreItemList);
  }

  public static MoreFragmentBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.more_fragment, null, false);
    return bind(root);
  }
}

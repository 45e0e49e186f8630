/*
 * Binds a debug layout whose root is itself the list of debug items, so bind performs no child
 * lookups. It rejects null, casts the root, and stores that one view as both root and list.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class DebugFragmentBinding implements ViewBinding {
  @NonNull
  private final OverScrollingRecyclerView rootView;

  @NonNull
  public final OverScrollingRecyclerView debugItemList;

  public DebugFragmentBinding(@NonNull OverScrollingRecyclerView rootView, @NonNull OverScrollingRecyclerView debugItemList) {
    this.rootView = rootView;
    this.debugItemList = debugItemList;
  }

  @Override
  @NonNull
  public OverScrollingRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.debug_fragment, null, false));
  }

  @NonNull
  public static DebugFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null is rejected here explicitly with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OverScrollingRecyclerView debugItemList = (OverScrollingRecyclerView) rootView;

    // The same object fills both fields, so getRoot() and debugItemList refer to one view.
    return new DebugFragmentBinding(debugItemList, debugItemList);
  }
}

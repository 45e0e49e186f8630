/*
 * Wraps the pairing_box_type_selection_fragment layout, whose root view is itself the
 * OverScrollingRecyclerView list. getRoot and boxTypeSelectionList therefore return the same
 * object. bind does no child lookup; it only null-checks and casts the root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class PairingBoxTypeSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final OverScrollingRecyclerView rootView;


  @NonNull
  public final OverScrollingRecyclerView boxTypeSelectionList;

  public PairingBoxTypeSelectionFragmentBinding(
      @NonNull OverScrollingRecyclerView rootView,
      @NonNull OverScrollingRecyclerView boxTypeSelectionList) {
    this.rootView = rootView;
    this.boxTypeSelectionList = boxTypeSelectionList;
  }

  @Override
  @NonNull
  public OverScrollingRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxTypeSelectionFragmentBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message
    // "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    OverScrollingRecyclerView boxTypeSelectionList = (OverScrollingRecyclerView) rootView;

    // The same instance fills both constructor slots.
    return new PairingBoxTypeSelectionFragmentBinding(boxTypeSelectionList, boxTypeSelectionList);
  }

  @NonNull
  public static PairingBoxTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pairing_box_type_selection_fragment, null, false);
    return bind(root);
  }
}

/*
 * Binds the box list screen, whose root is a NestedScrollView holding an OverScrollingRecyclerView
 * list and an add button. bind looks both up by id and throws naming the first one not found;
 * otherwise it returns a holder exposing both, with the scroll view as root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class BoxListFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OverScrollingRecyclerView boxList;

  @NonNull
  public final MaterialButton boxListAddButton;

  public BoxListFragmentBinding(@NonNull NestedScrollView rootView, @NonNull OverScrollingRecyclerView boxList,
      @NonNull MaterialButton boxListAddButton) {
    this.rootView = rootView;
    this.boxList = boxList;
    this.boxListAddButton = boxListAddButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.box_list_fragment, null, false));
  }

  @NonNull
  public static BoxListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxList;
      OverScrollingRecyclerView boxList = (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (boxList == null) {
        break missingId;
      }

      id = R.id.boxListAddButton;
      MaterialButton boxListAddButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boxListAddButton == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a NestedScrollView fails here with
      // ClassCastException.
      NestedScrollView rootView0 = (NestedScrollView) rootView;

      return new BoxListFragmentBinding(rootView0, boxList, boxListAddButton);
    }
    // When both ids are missing, only R.id.boxList is reported, because its check runs first and
    // breaks before the button is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

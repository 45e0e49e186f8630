/*
 * Binds a layout whose NestedScrollView root must hold an OverScrollingRecyclerView with id
 * boxList. bind looks the list up inside a labeled block and breaks out if it is missing, so the
 * code after the block can report the id. On success it casts the root and stores both views.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

public final class AddDownloadBoxSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OverScrollingRecyclerView boxList;

  public AddDownloadBoxSelectionFragmentBinding(@NonNull NestedScrollView rootView, @NonNull OverScrollingRecyclerView boxList) {
    this.rootView = rootView;
    this.boxList = boxList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDownloadBoxSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return bind(inflater.inflate(R.layout.add_download_box_selection_fragment, null, false));
  }

  @NonNull
  public static AddDownloadBoxSelectionFragmentBinding bind(@NonNull View rootView) {
    // When the break is taken this holds R.id.boxList, the only id this method looks up.
    int id;
    missingId: {
      id = R.id.boxList;
      OverScrollingRecyclerView boxList = (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (boxList == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this throws ClassCastException. It is checked only
      // after boxList is found.
      NestedScrollView scrollView = (NestedScrollView) rootView;
      return new AddDownloadBoxSelectionFragmentBinding(scrollView, boxList);
    }
    // Example: a root with no boxList below it leads here and throws a NullPointerException whose
    // text ends with a name of the form package:id/boxList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

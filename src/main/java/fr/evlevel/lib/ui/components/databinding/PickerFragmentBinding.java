/*
 * Backs the picker fragment layout with a binding that exposes only its NestedScrollView root.
 * bind confirms the children exist before casting the root, so a missing child is reported by
 * resource name in a NullPointerException ahead of any type check. The private constructor means
 * every instance comes from bind, directly or through inflate.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.core.view.list.OverScrollingRecyclerView;

/**
 * Binding for the item picker fragment.
 */
public final class PickerFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private PickerFragmentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }


  /**
   * Requires the next button and the picker list, and the root must be a NestedScrollView. The
   * returned binding keeps only the root.
   */
  @NonNull
  public static PickerFragmentBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The button is checked before the list, so if both are absent the error names the button.
      MaterialButton next = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        id = R.id.next;
        break missingId;
      }

      // A view of another type under this id fails the cast with ClassCastException rather than
      // being reported as missing.
      OverScrollingRecyclerView pickerList = (OverScrollingRecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.pickerList);
      if (pickerList == null) {
        id = R.id.pickerList;
        break missingId;
      }

      // The root must be a NestedScrollView
      NestedScrollView root = (NestedScrollView) rootView;
      return new PickerFragmentBinding(root);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.picker_fragment, null, false);
    return bind(root);
  }
}

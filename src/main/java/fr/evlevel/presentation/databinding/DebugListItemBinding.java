/*
 * Binds the debug list item layout: a title, a description and a Spinner drop-down under a
 * ConstraintLayout root. bind looks up the description, drop-down and title in that order and
 * throws with the resource name of the first missing id. It casts the root inline when
 * constructing the binding. inflate creates the layout with no parent.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import fr.evlevel.download.R;

public final class DebugListItemBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView debugDesc;

  @NonNull
  public final Spinner debugDropDown;

  @NonNull
  public final MaterialTextView debugTitle;

  public DebugListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView debugDesc, @NonNull Spinner debugDropDown,
      @NonNull MaterialTextView debugTitle) {
    this.rootView = rootView;
    this.debugDesc = debugDesc;
    this.debugDropDown = debugDropDown;
    this.debugTitle = debugTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.debug_list_item, null, false));
  }

  @NonNull
  public static DebugListItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.debugDesc;
      MaterialTextView debugDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (debugDesc == null) {
        break missingId;
      }

      // If the description exists but the drop-down does not, id stays R.id.debugDropDown and the
      // title is never searched.
      id = R.id.debugDropDown;
      Spinner debugDropDown = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (debugDropDown == null) {
        break missingId;
      }

      id = R.id.debugTitle;
      MaterialTextView debugTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new DebugListItemBinding((ConstraintLayout) rootView, debugDesc, debugDropDown,
          debugTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

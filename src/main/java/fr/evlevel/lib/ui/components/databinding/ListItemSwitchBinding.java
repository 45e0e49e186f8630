/*
 * Binds a switch row made of a switch, a progress bar and a title text view under a
 * ConstraintLayout root. bind looks up the switch and the progress bar, casts the root, and then
 * looks up the title, so failures come in a different order than in the other bindings. inflate
 * builds the layout with no parent and passes it to bind.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import fr.evlevel.download.R;

public final class ListItemSwitchBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch listItemSwitch;

  @NonNull
  public final ProgressBar listItemSwitchProgress;

  @NonNull
  public final TextView listItemTextTitle;

  public ListItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch listItemSwitch, @NonNull ProgressBar listItemSwitchProgress,
      @NonNull TextView listItemTextTitle) {
    this.rootView = rootView;
    this.listItemSwitch = listItemSwitch;
    this.listItemSwitchProgress = listItemSwitchProgress;
    this.listItemTextTitle = listItemTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwitchBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      MaterialSwitch listItemSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.listItemSwitch);
      if (listItemSwitch == null) {
        id = R.id.listItemSwitch;
        break missingId;
      }

      ProgressBar listItemSwitchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView,
          R.id.listItemSwitchProgress);
      if (listItemSwitchProgress == null) {
        id = R.id.listItemSwitchProgress;
        break missingId;
      }

      // The cast sits between the lookups: with a root of the wrong type, a ClassCastException is
      // thrown here even if the title is also missing, and the title's missing-view error is never
      // reached.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // A missing title still breaks out after the cast, so passing the root cast does not mean
      // the binding gets built.
      TextView listItemTextTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.listItemTextTitle);
      if (listItemTextTitle == null) {
        id = R.id.listItemTextTitle;
        break missingId;
      }

      return new ListItemSwitchBinding(root, listItemSwitch,
          listItemSwitchProgress, listItemTextTitle);
    }

    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.list_item_switch, null, false);
    return bind(root);
  }
}

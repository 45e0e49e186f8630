/*
 * Binds one list row: a LinearLayout holding an icon ImageView and a name TextView. inflate
 * creates the row with no parent and passes it to bind. bind finds the icon and then the name,
 * breaking out of the labeled block at the first one missing so the trailing code can report its
 * id. A successful bind returns a binding whose fields all hold non-null views.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class ActionPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionListItemIcon;

  @NonNull
  public final TextView actionListItemName;

  public ActionPickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionListItemIcon,
      @NonNull TextView actionListItemName) {
    this.rootView = rootView;
    this.actionListItemIcon = actionListItemIcon;
    this.actionListItemName = actionListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated row is not attached anywhere, and its layout_ attributes are
    // not turned into LayoutParams.
    return bind(inflater.inflate(R.layout.action_picker_item, null, false));
  }

  @NonNull
  public static ActionPickerItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.action_list_item_icon;
      ImageView actionListItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionListItemIcon == null) {
        break missingId;
      }

      id = R.id.action_list_item_name;
      TextView actionListItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionListItemName == null) {
        break missingId;
      }

      // The root type is checked only after both children are found, so a missing child is
      // reported first. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;
      return new ActionPickerItemBinding(layout, actionListItemIcon, actionListItemName);
    }
    // Reached only by a break. If both children are missing, the icon id is reported because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

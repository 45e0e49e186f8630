/*
 * Binds a LinearLayout holding a ToggleImageButton and a TextView. bind looks up the image and
 * then the text inside a labeled block, and a missing one breaks out with id naming it. The
 * trailing code turns that id into a resource name for a NullPointerException. On success the
 * binding keeps the root and both children.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class ActionPickerItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleImageButton actionMainItemImage;

  @NonNull
  public final TextView actionMainItemText;

  public ActionPickerItemMainBinding(@NonNull LinearLayout rootView, @NonNull ToggleImageButton actionMainItemImage,
      @NonNull TextView actionMainItemText) {
    this.rootView = rootView;
    this.actionMainItemImage = actionMainItemImage;
    this.actionMainItemText = actionMainItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPickerItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.action_picker_item_main, null, false));
  }

  @NonNull
  public static ActionPickerItemMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the code after the block reports if that
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.actionMainItemImage;
      ToggleImageButton actionMainItemImage = (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionMainItemImage == null) {
        break missingId;
      }

      id = R.id.actionMainItemText;
      TextView actionMainItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionMainItemText == null) {
        break missingId;
      }

      // The root type is checked after both lookups, so a missing child is reported before a wrong
      // root.
      LinearLayout layout = (LinearLayout) rootView;
      return new ActionPickerItemMainBinding(layout, actionMainItemImage,
          actionMainItemText);
    }
    // Example: if actionMainItemText is absent, the image lookup passes and the second breaks. The
    // message then ends with a name of the form package:id/actionMainItemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

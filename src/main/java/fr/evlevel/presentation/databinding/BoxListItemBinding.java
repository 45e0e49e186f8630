/*
 * Binds one box list row under a ConstraintLayout root: a check toggle, a local indicator, a name,
 * a picture and a settings icon. bind looks these five up in that order and stops with an error
 * naming the first one absent. Otherwise it hands all five to the constructor, so every child it
 * checks is also exposed.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class BoxListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleImageButton boxListItemCheck;

  @NonNull
  public final ImageView boxListItemLocalIndicator;

  @NonNull
  public final TextView boxListItemName;

  @NonNull
  public final ImageView boxListItemPicture;

  @NonNull
  public final ImageView boxListItemSettingsIcon;

  /**
   * Assigns the five references without checks; bind supplies them in the same order it looks them
   * up.
   */
  public BoxListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ToggleImageButton boxListItemCheck,
      @NonNull ImageView boxListItemLocalIndicator, @NonNull TextView boxListItemName,
      @NonNull ImageView boxListItemPicture, @NonNull ImageView boxListItemSettingsIcon) {
    this.rootView = rootView;
    this.boxListItemCheck = boxListItemCheck;
    this.boxListItemLocalIndicator = boxListItemLocalIndicator;
    this.boxListItemName = boxListItemName;
    this.boxListItemPicture = boxListItemPicture;
    this.boxListItemSettingsIcon = boxListItemSettingsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the returned row is unattached, and the layout_ attributes on
    // the layout's root element are not turned into layout parameters.
    return bind(inflater.inflate(R.layout.box_list_item, null, false));
  }

  @NonNull
  public static BoxListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup so the shared error path below can name whichever view
    // was missing.
    missingId: {
      id = R.id.boxListItemCheck;
      ToggleImageButton boxListItemCheck = (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (boxListItemCheck == null) {
        break missingId;
      }

      id = R.id.boxListItemLocalIndicator;
      ImageView boxListItemLocalIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxListItemLocalIndicator == null) {
        break missingId;
      }

      id = R.id.boxListItemName;
      TextView boxListItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxListItemName == null) {
        break missingId;
      }

      id = R.id.boxListItemPicture;
      ImageView boxListItemPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxListItemPicture == null) {
        break missingId;
      }

      id = R.id.boxListItemSettingsIcon;
      ImageView boxListItemSettingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxListItemSettingsIcon == null) {
        break missingId;
      }

      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new BoxListItemBinding(rootView0, boxListItemCheck, boxListItemLocalIndicator, boxListItemName,
          boxListItemPicture, boxListItemSettingsIcon);
    }
    // For example, if the check, indicator and name are found but the picture is not, id is
    // R.id.boxListItemPicture and the settings icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

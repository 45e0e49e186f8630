/*
 * Binds one app list row. inflate creates the row layout, and bind finds its button, description,
 * icon and name by id, failing on the first one absent, then keeps all four with the
 * ConstraintLayout root. Every child it looks up is exposed as a field, so callers can fill the
 * row without further lookups.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;

public final class AppListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamicStyleButton appButton;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * Stores the references as given and checks nothing, so views passed in directly must already
   * belong to one row.
   */
  public AppListItemBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicStyleButton appButton,
      @NonNull TextView appDescription, @NonNull ShapeableImageView appIcon,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root is in no container until a
    // caller adds it.
    return bind(inflater.inflate(R.layout.app_list_item, null, false));
  }

  @NonNull
  public static AppListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_button;
      DynamicStyleButton appButton = (DynamicStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.app_description;
      TextView appDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ShapeableImageView appIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new AppListItemBinding(rootView0, appButton, appDescription, appIcon, appName);
    }
    // Only reached by a break; id then names the first lookup that returned null, for example
    // R.id.app_icon when the button and description exist but the icon does not, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the photo_sync_permission_fragment layout, keeping its LinearLayout root and two buttons
 * as fields. bind looks up the later button and then the settings button. It casts the root only
 * after both are found. A missing button yields an exception naming its ID, and inflate inflates
 * the layout detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PhotoSyncPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton laterButton;

  @NonNull
  public final MaterialButton settingsButton;

  public PhotoSyncPermissionFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton laterButton,
      @NonNull MaterialButton settingsButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.later_button;
      // Checked first. If both buttons are missing, the message names R.id.later_button.
      MaterialButton laterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      // The view at this ID must be a MaterialButton, or the cast throws ClassCastException before
      // the null check.
      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // The root cast runs after both lookups, so a wrong root type shows up only when both
      // buttons exist.
      return new PhotoSyncPermissionFragmentBinding(root, laterButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and must be attached by the caller.
    return bind(inflater.inflate(R.layout.photo_sync_permission_fragment, null, false));
  }
}

/*
 * Binds the permission_camera_disabled layout, exposing its ConstraintLayout root and its two
 * buttons. bind checks five child IDs in a fixed order and stops at the first one that is missing.
 * It casts the root to ConstraintLayout only after all five are found, then builds the binding
 * from the buttons. inflate inflates the layout detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PermissionCameraDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton setupPermissionLater;

  @NonNull
  public final MaterialButton setupPermissionSettings;

  public PermissionCameraDisabledBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton setupPermissionLater,
      @NonNull MaterialButton setupPermissionSettings) {
    this.rootView = rootView;
    this.setupPermissionLater = setupPermissionLater;
    this.setupPermissionSettings = setupPermissionSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionCameraDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Barrier is a ConstraintLayout helper, yet it is resolved like any child and must be
      // present. Because it is checked first, its ID is reported if several views are missing.
      id = R.id.setup_permission_barrier;
      Barrier setupPermissionBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (setupPermissionBarrier == null) {
        break missingId;
      }

      id = R.id.setup_permission_desc;
      // Only the presence of the description is checked; no field keeps it.
      TextView setupPermissionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupPermissionDesc == null) {
        break missingId;
      }

      id = R.id.setupPermissionLater;
      MaterialButton setupPermissionLater = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (setupPermissionLater == null) {
        break missingId;
      }

      id = R.id.setupPermissionSettings;
      MaterialButton setupPermissionSettings =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (setupPermissionSettings == null) {
        break missingId;
      }

      id = R.id.setup_permission_title;
      // The title is checked last. Its ID is reported only when every earlier lookup has
      // succeeded.
      TextView setupPermissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setupPermissionTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Of the five views found, only the two buttons go into the binding.
      return new PermissionCameraDisabledBinding(root, setupPermissionLater, setupPermissionSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the numeric ID in id to its package:type/entry form for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PermissionCameraDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return bind(inflater.inflate(R.layout.permission_camera_disabled, null, false));
  }
}

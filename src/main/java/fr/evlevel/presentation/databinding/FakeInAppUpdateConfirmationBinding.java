/*
 * Binds the update confirmation layout while keeping only its ConstraintLayout root. bind requires
 * a close image, description text, start button and title text, checked in that order. It throws
 * NullPointerException with the resource name of the first absent one. The found views are not
 * stored, so code that needs them has to find them again under getRoot().
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

public final class FakeInAppUpdateConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private constructor: bind is the only way in, so each instance has passed all four checks.
   */
  private FakeInAppUpdateConfirmationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeInAppUpdateConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fake_in_app_update_confirmation, null, false));
  }

  @NonNull
  public static FakeInAppUpdateConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The block ends at the first null lookup with id left on that view's ID. If the start button
    // is absent, the message names fake_in_app_update_start and the title is never checked.
    missingId: {
      id = R.id.fake_in_app_update_close;
      ImageView fakeInAppUpdateClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fakeInAppUpdateClose == null) {
        break missingId;
      }

      id = R.id.fake_in_app_update_desc;
      TextView fakeInAppUpdateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeInAppUpdateDesc == null) {
        break missingId;
      }

      id = R.id.fake_in_app_update_start;
      Button fakeInAppUpdateStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fakeInAppUpdateStart == null) {
        break missingId;
      }

      id = R.id.fake_in_app_update_title;
      TextView fakeInAppUpdateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeInAppUpdateTitle == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FakeInAppUpdateConfirmationBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

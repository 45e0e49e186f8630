/*
 * Binds the photo sync start layout. bind casts the root to ConstraintLayout, requires a
 * description text, an image and a start button, and keeps only the button. A missing child raises
 * a NullPointerException naming its id, and inflate supplies a detached tree to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PhotoSyncStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton startButton;

  public PhotoSyncStartFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton startButton) {
    this.rootView = rootView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncStartFragmentBinding bind(@NonNull View rootView) {
    // The root view must be a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The description and image below must be present for binding to succeed, though neither is
      // stored in the holder.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Only the start button is kept in the holder, so other children need findViewById on
      // getRoot().
      return new PhotoSyncStartFragmentBinding(root, startButton);
    }
    // id holds whichever lookup broke out, so the message names the first missing child in the
    // order description, image, start_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return bind(inflater.inflate(R.layout.photo_sync_start_fragment, null, false));
  }
}

/*
 * Binds the photo_sync_folder_selection_header layout, keeping its LinearLayout root and two text
 * views as fields. bind looks up the message and then the title. It casts the root only after both
 * are found and builds the binding. A missing view produces an exception naming its ID, and
 * inflate inflates the header detached and delegates to bind.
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

public final class PhotoSyncFolderSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public PhotoSyncFolderSelectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSyncFolderSelectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      // The message is checked before the title, so if both are missing the message's ID is
      // reported.
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // Both text views found above are stored, in the constructor's order of message, then title.
      return new PhotoSyncFolderSelectionHeaderBinding(root, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSyncFolderSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is returned detached.
    return bind(inflater.inflate(R.layout.photo_sync_folder_selection_header, null, false));
  }
}

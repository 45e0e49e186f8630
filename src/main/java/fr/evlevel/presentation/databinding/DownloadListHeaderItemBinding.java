/*
 * Binds a list header row: a FrameLayout holding a text and a button. inflate builds it detached
 * and passes it to bind, which requires both children (button first) and throws a
 * NullPointerException naming the first one missing.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/**
 * Instances come from bind after both children are found; the constructor checks nothing.
 */
public final class DownloadListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final MaterialButton downloadListHeaderButton;

  public final TextView downloadListHeaderText;

  public DownloadListHeaderItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull MaterialButton downloadListHeaderButton, @NonNull TextView downloadListHeaderText) {
    this.rootView = rootView;
    this.downloadListHeaderButton = downloadListHeaderButton;
    this.downloadListHeaderText = downloadListHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListHeaderItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached for the caller to place.
    return bind(inflater.inflate(R.layout.download_list_header_item, null, false));
  }

  @NonNull
  public static DownloadListHeaderItemBinding bind(@NonNull final View rootView) {
    // Holds the ID under check; with both children absent, the message names
    // downloadListHeaderButton, because it is looked up first.
    int id;
    missingId: {
      id = R.id.downloadListHeaderButton;
      final MaterialButton downloadListHeaderButton = 
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadListHeaderButton == null) {
        break missingId;
      }

      id = R.id.downloadListHeaderText;
      final TextView downloadListHeaderText = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadListHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      final FrameLayout root = (FrameLayout) rootView;

      return new DownloadListHeaderItemBinding(root, downloadListHeaderButton,
          downloadListHeaderText);
    }
    // Reports the failed ID by resource name so the missing view can be traced in the layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

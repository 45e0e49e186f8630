/*
 * Binds the upload info layout, a LinearLayout holding two list items for the ratio and the sent
 * amount. inflate builds the tree detached and passes it to bind. bind requires both items,
 * checking the ratio first. It throws a NullPointerException naming the first ID it cannot find.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;

/**
 * The constructor does no checks; bind creates it once both items are confirmed.
 */
public final class DownloadDetailsUploadInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ListItemWrapper downloadDetailsUploadInfoRatio;

  public final ListItemWrapper downloadDetailsUploadInfoSent;

  public DownloadDetailsUploadInfoBinding(
      @NonNull LinearLayout rootView,
      @NonNull ListItemWrapper downloadDetailsUploadInfoRatio,
      @NonNull ListItemWrapper downloadDetailsUploadInfoSent) {
    this.rootView = rootView;
    this.downloadDetailsUploadInfoRatio = downloadDetailsUploadInfoRatio;
    this.downloadDetailsUploadInfoSent = downloadDetailsUploadInfoSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDetailsUploadInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return bind(inflater.inflate(R.layout.download_details_upload_info, null, false));
  }

  @NonNull
  public static DownloadDetailsUploadInfoBinding bind(@NonNull final View rootView) {
    // Set before each lookup, so on failure it is the ID of the absent item; with both missing it
    // names downloadDetailsUploadInfoRatio.
    int id;
    missingId: {
      id = R.id.downloadDetailsUploadInfoRatio;
      final ListItemWrapper downloadDetailsUploadInfoRatio = 
          (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsUploadInfoRatio == null) {
        break missingId;
      }

      id = R.id.downloadDetailsUploadInfoSent;
      final ListItemWrapper downloadDetailsUploadInfoSent = 
          (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsUploadInfoSent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      final LinearLayout root = (LinearLayout) rootView;

      return new DownloadDetailsUploadInfoBinding(
          root,
          downloadDetailsUploadInfoRatio, downloadDetailsUploadInfoSent);
    }
    // Builds the message from the resource name, in package:type/entry form, of the ID that
    // failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

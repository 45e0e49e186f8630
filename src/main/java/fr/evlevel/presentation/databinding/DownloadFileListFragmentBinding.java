/*
 * Binds a layout whose root view is itself the RecyclerView, so there are no child lookups and no
 * missing-ID path.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;

public final class DownloadFileListFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView downloadFileList;

  public DownloadFileListFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView downloadFileList) {
    this.rootView = rootView;
    this.downloadFileList = downloadFileList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFileListFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.download_file_list_fragment, null, false));
  }

  @NonNull
  public static DownloadFileListFragmentBinding bind(@NonNull final View rootView) {
    // Explicit null check: a null root fails at once with the message "rootView" rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView.
    final RecyclerView downloadFileList = (RecyclerView) rootView;

    // The same object serves as both the root and downloadFileList, so getRoot() and
    // downloadFileList refer to one view.
    return new DownloadFileListFragmentBinding(downloadFileList, downloadFileList);
  }
}

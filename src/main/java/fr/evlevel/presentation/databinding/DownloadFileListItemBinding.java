/*
 * Binds one row of the download file list: a title, subtitle, progress text, icon and action
 * button in a wrapper. inflate builds the row detached and passes it to bind. bind checks nine
 * required views in a fixed order, including a barrier and a toggle selection button that have no
 * fields. The root is cast to ConstraintLayout partway through, and that same object is stored as
 * both rootView and fileListItemContent. A missing view stops binding with a NullPointerException
 * naming its ID.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

/**
 * Holds two references to the root, so changes through fileListItemContent apply to getRoot() as
 * well.
 */
public final class DownloadFileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageButton downloadFileActionButton;

  public final FrameLayout downloadFileActionButtonWrapper;

  public final ImageView downloadFileIcon;

  public final TextView downloadFileProgress;

  public final TextView downloadFileSubtitle;

  public final TextView downloadFileTitle;

  /**
   * The root view itself, not a child; bind passes the same ConstraintLayout for this and for
   * rootView.
   */
  public final ConstraintLayout fileListItemContent;

  public DownloadFileListItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageButton downloadFileActionButton,
      @NonNull FrameLayout downloadFileActionButtonWrapper, @NonNull ImageView downloadFileIcon,
      @NonNull TextView downloadFileProgress, @NonNull TextView downloadFileSubtitle,
      @NonNull TextView downloadFileTitle, @NonNull ConstraintLayout fileListItemContent) {
    this.rootView = rootView;
    this.downloadFileActionButton = downloadFileActionButton;
    this.downloadFileActionButtonWrapper = downloadFileActionButtonWrapper;
    this.downloadFileIcon = downloadFileIcon;
    this.downloadFileProgress = downloadFileProgress;
    this.downloadFileSubtitle = downloadFileSubtitle;
    this.downloadFileTitle = downloadFileTitle;
    this.fileListItemContent = fileListItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFileListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the returned row is detached; a list adapter or other caller must attach it.
    return bind(inflater.inflate(R.layout.download_file_list_item, null, false));
  }

  @NonNull
  public static DownloadFileListItemBinding bind(@NonNull final View rootView) {
    // Keeps the ID of the lookup in progress; if only fileListItemSelection is absent, the
    // exception names it, since every earlier check passed.
    int id;
    missingId: {
      id = R.id.downloadFileActionButton;
      final ImageButton downloadFileActionButton = 
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileActionButton == null) {
        break missingId;
      }

      id = R.id.downloadFileActionButtonWrapper;
      final FrameLayout downloadFileActionButtonWrapper = 
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileActionButtonWrapper == null) {
        break missingId;
      }

      id = R.id.downloadFileIcon;
      final ImageView downloadFileIcon = 
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileIcon == null) {
        break missingId;
      }

      id = R.id.downloadFileProgress;
      final TextView downloadFileProgress = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileProgress == null) {
        break missingId;
      }

      id = R.id.downloadFileSubtitle;
      final TextView downloadFileSubtitle = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileSubtitle == null) {
        break missingId;
      }

      id = R.id.downloadFileTitle;
      final TextView downloadFileTitle = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadFileTitle == null) {
        break missingId;
      }

      id = R.id.fileListActionViews;
      // Required despite having no field: a missing barrier fails binding, and a view of another
      // type with this ID fails in the cast.
      final Barrier fileListActionViews = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (fileListActionViews == null) {
        break missingId;
      }

      // The cast comes before the selection lookup, so a non-ConstraintLayout root throws
      // ClassCastException even when fileListItemSelection is missing.
      final ConstraintLayout fileListItemContent = (ConstraintLayout) rootView;

      id = R.id.fileListItemSelection;
      // Must be present and castable to ToggleImageButton, but it is checked only and not handed
      // to the constructor.
      final ToggleImageButton fileListItemSelection = 
          (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemSelection == null) {
        break missingId;
      }

      return new DownloadFileListItemBinding(
          fileListItemContent,
          downloadFileActionButton, downloadFileActionButtonWrapper, downloadFileIcon,
          downloadFileProgress, downloadFileSubtitle, downloadFileTitle, fileListItemContent);
    }
    // Converts the failed ID to its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

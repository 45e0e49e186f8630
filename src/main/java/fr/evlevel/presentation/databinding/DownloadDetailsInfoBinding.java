/*
 * Binds the download details info layout, whose root is a NestedScrollView, into fields for the
 * destination button and text, the files and size items, the files group and the section header.
 * inflate builds the tree and passes it to bind, which checks twelve child IDs in a fixed order.
 * Six of them only have to exist and are not kept in fields: the two dividers, the destination
 * icon, the two guidelines and the destination section title. A missing view of either kind stops
 * binding with a NullPointerException naming its ID.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.components.list.view.ListItemWrapper;

/**
 * Built by bind only after all twelve lookups succeed; the constructor stores what it receives
 * without checks.
 */
public final class DownloadDetailsInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to NestedScrollView, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  public final MaterialButton downloadDetailsDestinationButton;

  public final TextView downloadDetailsDestinationText;

  public final ListItemWrapper downloadDetailsFiles;

  public final Group downloadDetailsFilesGroup;

  public final TextView downloadDetailsSectionHeaderDownload;

  public final ListItemWrapper downloadDetailsSize;

  public DownloadDetailsInfoBinding(
      @NonNull NestedScrollView rootView,
      @NonNull MaterialButton downloadDetailsDestinationButton,
      @NonNull TextView downloadDetailsDestinationText,
      @NonNull ListItemWrapper downloadDetailsFiles,
      @NonNull Group downloadDetailsFilesGroup,
      @NonNull TextView downloadDetailsSectionHeaderDownload,
      @NonNull ListItemWrapper downloadDetailsSize) {
    this.rootView = rootView;
    this.downloadDetailsDestinationButton = downloadDetailsDestinationButton;
    this.downloadDetailsDestinationText = downloadDetailsDestinationText;
    this.downloadDetailsFiles = downloadDetailsFiles;
    this.downloadDetailsFilesGroup = downloadDetailsFilesGroup;
    this.downloadDetailsSectionHeaderDownload = downloadDetailsSectionHeaderDownload;
    this.downloadDetailsSize = downloadDetailsSize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDetailsInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    // The tree is inflated with no parent and left detached; the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.download_details_info, null, false));
  }

  @NonNull
  public static DownloadDetailsInfoBinding bind(@NonNull final View rootView) {
    // Records the ID being checked, so the throw reports the first one missing. If both divider
    // and downloadDetailsSize are absent, the message names divider, because it is checked first.
    int id;
    // A failed check leaves through break, skipping construction and going straight to the throw.
    missingId: {
      id = R.id.divider;
      // Checked only for presence as a plain View, so any widget type with this ID satisfies it.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_details_bottom_divider;
      final View downloadDetailsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsBottomDivider == null) {
        break missingId;
      }

      id = R.id.downloadDetailsDestinationButton;
      final MaterialButton downloadDetailsDestinationButton = 
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsDestinationButton == null) {
        break missingId;
      }

      id = R.id.download_details_destination_icon;
      // Required even though it is not stored: its absence fails binding, and a view of another
      // type with this ID fails in the cast.
      final ImageView downloadDetailsDestinationIcon = 
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsDestinationIcon == null) {
        break missingId;
      }

      id = R.id.downloadDetailsDestinationText;
      final TextView downloadDetailsDestinationText = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsDestinationText == null) {
        break missingId;
      }

      id = R.id.downloadDetailsFiles;
      final ListItemWrapper downloadDetailsFiles = 
          (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsFiles == null) {
        break missingId;
      }

      id = R.id.download_details_files_group;
      // The Group must exist as well; callers reach it through downloadDetailsFilesGroup.
      final Group downloadDetailsFilesGroup = 
          (Group) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsFilesGroup == null) {
        break missingId;
      }

      id = R.id.download_details_guideline_end;
      final Guideline downloadDetailsGuidelineEnd = 
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.download_details_guideline_start;
      final Guideline downloadDetailsGuidelineStart = 
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsGuidelineStart == null) {
        break missingId;
      }

      id = R.id.download_details_section_destination;
      final TextView downloadDetailsSectionDestination = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsSectionDestination == null) {
        break missingId;
      }

      id = R.id.downloadDetailsSectionHeaderDownload;
      final TextView downloadDetailsSectionHeaderDownload = 
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsSectionHeaderDownload == null) {
        break missingId;
      }

      id = R.id.downloadDetailsSize;
      final ListItemWrapper downloadDetailsSize = 
          (ListItemWrapper) ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsSize == null) {
        break missingId;
      }

      // Runs only after every lookup has passed, so a wrong root type surfaces here and not as a
      // missing ID.
      final NestedScrollView root = (NestedScrollView) rootView;

      return new DownloadDetailsInfoBinding(
          root,
          downloadDetailsDestinationButton, downloadDetailsDestinationText, downloadDetailsFiles,
          downloadDetailsFilesGroup, downloadDetailsSectionHeaderDownload, downloadDetailsSize);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

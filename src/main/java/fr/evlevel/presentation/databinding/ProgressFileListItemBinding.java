/*
 * Binds the progress list item layout: under a ConstraintLayout root it finds six child views, the
 * cancel button, error text, icon, progress bar, percent text and title, and keeps them in public
 * final fields. inflate creates the layout detached and passes its root to bind, which can also be
 * called on a root inflated elsewhere. Lookups run in a fixed order, and the first absent view
 * ends the pass with an exception naming its id.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import common.presentation.common.ui.image.ShapeableTargetImageView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressFileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView fileListItemCancelButton;

  public final TextView fileListItemError;

  public final ShapeableTargetImageView fileListItemIcon;

  public final LinearProgressIndicator fileListItemProgress;

  public final TextView fileListItemProgressPercent;

  public final TextView fileListItemTitle;

  public ProgressFileListItemBinding(@NonNull ConstraintLayout rootView, ImageView fileListItemCancelButton, TextView fileListItemError,
      ShapeableTargetImageView fileListItemIcon,
      LinearProgressIndicator fileListItemProgress,
      TextView fileListItemProgressPercent, TextView fileListItemTitle) {
    this.rootView = rootView;
    this.fileListItemCancelButton = fileListItemCancelButton;
    this.fileListItemError = fileListItemError;
    this.fileListItemIcon = fileListItemIcon;
    this.fileListItemProgress = fileListItemProgress;
    this.fileListItemProgressPercent = fileListItemProgressPercent;
    this.fileListItemTitle = fileListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressFileListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.progress_file_list_item, null, false));
  }

  public static ProgressFileListItemBinding bind(View rootView) {
    // Updated before every lookup so the error path reports the first missing view. If both the
    // percent text and the title are absent, only fileListItemProgressPercent is named, because
    // its check breaks first.
    int id;
    missingId: {
      id = R.id.fileListItemCancelButton;
      ImageView fileListItemCancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemCancelButton == null) {
        break missingId;
      }

      id = R.id.fileListItemError;
      TextView fileListItemError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemError == null) {
        break missingId;
      }

      id = R.id.fileListItemIcon;
      ShapeableTargetImageView fileListItemIcon =
          (ShapeableTargetImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemIcon == null) {
        break missingId;
      }

      id = R.id.fileListItemProgress;
      LinearProgressIndicator fileListItemProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemProgress == null) {
        break missingId;
      }

      // Unlike the grid item binding, this layout also requires a separate text view for the
      // progress percentage.
      id = R.id.fileListItemProgressPercent;
      TextView fileListItemProgressPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemProgressPercent == null) {
        break missingId;
      }

      id = R.id.fileListItemTitle;
      TextView fileListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a wrong root type that also
      // lacks a child reports the missing id rather than a ClassCastException.
      ConstraintLayout fileListItemInfoContainer = (ConstraintLayout) rootView;

      return new ProgressFileListItemBinding(fileListItemInfoContainer, fileListItemCancelButton,
          fileListItemError, fileListItemIcon, fileListItemProgress, fileListItemProgressPercent,
          fileListItemTitle);
    }
    // Reached only by a break out of missingId. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

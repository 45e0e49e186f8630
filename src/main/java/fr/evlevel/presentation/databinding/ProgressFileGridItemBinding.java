/*
 * Binds the progress grid item layout by finding its cancel button, error text, icon, progress bar
 * and title under a ConstraintLayout root and keeping them in final fields. Callers either use
 * inflate, which hands the detached root to bind, or pass an already inflated root to bind
 * directly. bind checks each view in a fixed order and stops at the first one that is absent,
 * turning that id into the exception message.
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

public final class ProgressFileGridItemBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, while the five child views are public final fields set once by
   * the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView fileListItemCancelButton;

  public final TextView fileListItemError;

  public final ShapeableTargetImageView fileListItemIcon;

  public final LinearProgressIndicator fileListItemProgress;

  public final TextView fileListItemTitle;

  public ProgressFileGridItemBinding(@NonNull ConstraintLayout rootView, ImageView fileListItemCancelButton, TextView fileListItemError,
      ShapeableTargetImageView fileListItemIcon,
      LinearProgressIndicator fileListItemProgress,
      TextView fileListItemTitle) {
    this.rootView = rootView;
    this.fileListItemCancelButton = fileListItemCancelButton;
    this.fileListItemError = fileListItemError;
    this.fileListItemIcon = fileListItemIcon;
    this.fileListItemProgress = fileListItemProgress;
    this.fileListItemTitle = fileListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressFileGridItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.progress_file_grid_item, null, false));
  }

  public static ProgressFileGridItemBinding bind(View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the one that was
    // not found. For example, when the error text is absent, id is R.id.fileListItemError when
    // control leaves the block.
    int id;
    missingId: {
      id = R.id.fileListItemCancelButton;
      ImageView fileListItemCancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemCancelButton == null) {
        break missingId;
      }

      // This cast runs only after the cancel button is found, so a root that is not a
      // ConstraintLayout throws ClassCastException only once that first lookup has succeeded.
      ConstraintLayout fileListItemInfoContainer = (ConstraintLayout) rootView;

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

      id = R.id.fileListItemTitle;
      TextView fileListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemTitle == null) {
        break missingId;
      }

      return new ProgressFileGridItemBinding(
          fileListItemInfoContainer,
          fileListItemCancelButton, fileListItemError, fileListItemIcon, fileListItemProgress,
          fileListItemTitle);
    }
    // Reached only through a break, because a full pass returns inside the labelled block. The
    // exception reports a layout that lacks a required id, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

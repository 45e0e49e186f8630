/*
 * Binds one grid cell of the file list, keeping the ConstraintLayout root, which also serves as
 * the content field, plus five child views. bind checks eight child IDs in order, with the end
 * spacer and icon container required but not kept. It throws NullPointerException naming the first
 * absent ID. Because the root is passed twice to the constructor, rootView and fileListItemContent
 * refer to the same object when the binding comes from bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import common.presentation.common.ui.image.ShapeableTargetImageView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class FileGridItemBinding implements ViewBinding {
  /**
   * Private; fileListItemContent exposes the same view publicly when the binding is built by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fileListItemContent;

  @NonNull
  public final ImageView fileListItemContextMenu;

  @NonNull
  public final ShapeableTargetImageView fileListItemIcon;

  @NonNull
  public final LottieAnimationView fileListItemIconForeground;

  @NonNull
  public final ToggleImageButton fileListItemSelection;

  @NonNull
  public final TextView fileListItemTitle;

  /**
   * A second title view; both are required, so a layout offering only one of them fails to bind.
   */
  @NonNull
  public final TextView fileListItemTitleFullWidth;

  /**
   * Public and unchecked: a caller could pass a content view distinct from the root, which bind
   * never does.
   */
  public FileGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fileListItemContent,
      @NonNull ImageView fileListItemContextMenu,
      @NonNull ShapeableTargetImageView fileListItemIcon,
      @NonNull LottieAnimationView fileListItemIconForeground,
      @NonNull ToggleImageButton fileListItemSelection, @NonNull TextView fileListItemTitle,
      @NonNull TextView fileListItemTitleFullWidth) {
    this.rootView = rootView;
    this.fileListItemContent = fileListItemContent;
    this.fileListItemContextMenu = fileListItemContextMenu;
    this.fileListItemIcon = fileListItemIcon;
    this.fileListItemIconForeground = fileListItemIconForeground;
    this.fileListItemSelection = fileListItemSelection;
    this.fileListItemTitle = fileListItemTitle;
    this.fileListItemTitleFullWidth = fileListItemTitleFullWidth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.file_grid_item, null, false));
  }

  @NonNull
  public static FileGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required although unused afterwards: a layout without the spacer makes bind throw here,
      // before any other lookup.
      id = R.id.end_spacer;
      Space endSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (endSpacer == null) {
        break missingId;
      }

      // The root itself is used as the content view, taken by cast rather than by ID lookup. A
      // root of another type fails here with ClassCastException, after only the spacer check.
      ConstraintLayout fileListItemContent = (ConstraintLayout) rootView;

      id = R.id.fileListItemContextMenu;
      ImageView fileListItemContextMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemContextMenu == null) {
        break missingId;
      }

      id = R.id.fileListItemIcon;
      ShapeableTargetImageView fileListItemIcon = (ShapeableTargetImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemIcon == null) {
        break missingId;
      }

      id = R.id.fileListItemIconForeground;
      LottieAnimationView fileListItemIconForeground = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemIconForeground == null) {
        break missingId;
      }

      id = R.id.fileListItemSelection;
      ToggleImageButton fileListItemSelection = (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemSelection == null) {
        break missingId;
      }

      id = R.id.fileListItemTitle;
      TextView fileListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemTitle == null) {
        break missingId;
      }

      id = R.id.fileListItemTitleFullWidth;
      TextView fileListItemTitleFullWidth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileListItemTitleFullWidth == null) {
        break missingId;
      }

      // Checked last and not stored, so an absent icon container is reported only after all other
      // views were found.
      id = R.id.icon_container;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      return new FileGridItemBinding(fileListItemContent, fileListItemContent,
          fileListItemContextMenu, fileListItemIcon, fileListItemIconForeground,
          fileListItemSelection, fileListItemTitle, fileListItemTitleFullWidth);
    }
    // id holds the ID of the failing lookup; for a layout lacking only icon_container, the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

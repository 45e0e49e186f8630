/*
 * Gives typed access to one row of the file list, with a FrameLayout root holding content, icon,
 * animated icon foreground, selection toggle and overlay, title, subtitle and context-menu views.
 * bind checks ten IDs in a fixed nested order, and each lookup runs only after the previous one
 * succeeded. A Barrier and a Space must be present but are not kept, so eight child views end up
 * in fields. inflate creates a detached tree from the item layout and delegates to bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import common.presentation.common.ui.image.ShapeableTargetImageView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class FileListItemBinding implements ViewBinding {
  /**
   * This is the item's top view, returned by getRoot. It is the same object bind received, cast to
   * FrameLayout, and is separate from the child fields.
   */
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout fileListItemContent;

    @NonNull
    public final ImageView fileListItemContextMenu;

    @NonNull
    public final ShapeableTargetImageView fileListItemIcon;

    /**
     * This field is typed as a Lottie animation view, so callers drive it with that library's
     * animation API rather than plain image calls.
     */
    @NonNull
    public final LottieAnimationView fileListItemIconForeground;

    @NonNull
    public final ToggleImageButton fileListItemSelection;

    @NonNull
    public final View fileListItemSelectionOverlay;

    @NonNull
    public final TextView fileListItemSubtitle;

    @NonNull
    public final TextView fileListItemTitle;

    /**
     * The views are stored as given with no checks. Callers building the binding by hand must pass
     * views in this parameter order, and several of them share the TextView type.
     */
    public FileListItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout fileListItemContent,
            @NonNull ImageView fileListItemContextMenu,
            @NonNull ShapeableTargetImageView fileListItemIcon,
            @NonNull LottieAnimationView fileListItemIconForeground,
            @NonNull ToggleImageButton fileListItemSelection,
            @NonNull View fileListItemSelectionOverlay, @NonNull TextView fileListItemSubtitle,
            @NonNull TextView fileListItemTitle) {
    this.rootView = rootView;
        this.fileListItemContent = fileListItemContent;
        this.fileListItemContextMenu = fileListItemContextMenu;
        this.fileListItemIcon = fileListItemIcon;
        this.fileListItemIconForeground = fileListItemIconForeground;
        this.fileListItemSelection = fileListItemSelection;
        this.fileListItemSelectionOverlay = fileListItemSelectionOverlay;
        this.fileListItemSubtitle = fileListItemSubtitle;
        this.fileListItemTitle = fileListItemTitle;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    /**
     * Each lookup is nested inside the previous success, so the first absent ID ends the search.
     * The views after it are never looked up.
     */
    @NonNull
    public static FileListItemBinding bind(@NonNull View rootView) {
        // The Barrier is only required to exist and is not stored. If it is absent, bind still
        // fails and names fileListActionViews.
        int id = R.id.fileListActionViews;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.fileListItemContent;
            ConstraintLayout fileListItemContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (fileListItemContent != null) {
                id = R.id.fileListItemContextMenu;
                ImageView fileListItemContextMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (fileListItemContextMenu != null) {
                    id = R.id.fileListItemIcon;
                    // The result is cast to the project's ShapeableTargetImageView type. If the
                    // view with this ID is another class, a ClassCastException is thrown rather
                    // than the missing-view error.
                    ShapeableTargetImageView fileListItemIcon = (ShapeableTargetImageView) ViewBindings.findChildViewById(rootView, id);
                    if (fileListItemIcon != null) {
                        id = R.id.fileListItemIconForeground;
                        LottieAnimationView fileListItemIconForeground = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (fileListItemIconForeground != null) {
                            id = R.id.fileListItemSelection;
                            ToggleImageButton fileListItemSelection = (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (fileListItemSelection != null) {
                                id = R.id.fileListItemSelectionOverlay;
                                View fileListItemSelectionOverlay = ViewBindings.findChildViewById(rootView, id);
                                if (fileListItemSelectionOverlay != null) {
                                    id = R.id.fileListItemSubtitle;
                                    TextView fileListItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (fileListItemSubtitle != null) {
                                        id = R.id.fileListItemTitle;
                                        TextView fileListItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (fileListItemTitle != null) {
                                            // Like the Barrier, this spacing Space only has to
                                            // exist. It is the last check before the binding is
                                            // built.
                                            id = R.id.file_list_title_info_spacing;
                                            Space fileListTitleInfoSpacing = (Space) ViewBindings.findChildViewById(rootView, id);
                                            if (fileListTitleInfoSpacing != null) {
                                                // The root view is expected to be a FrameLayout
                                                FrameLayout frameLayout = (FrameLayout) rootView;

                                                // The argument order must match the constructor.
                                                // Title and subtitle are both TextViews, so swapping
                                                // them would compile but bind the wrong views.
                                                return new FileListItemBinding(frameLayout, fileListItemContent, fileListItemContextMenu, fileListItemIcon, fileListItemIconForeground, fileListItemSelection, fileListItemSelectionOverlay, fileListItemSubtitle, fileListItemTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only after a null lookup. Because id was reassigned before each step, the
        // message names the first missing view: a missing subtitle reports fileListItemSubtitle
        // even if the title is also absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The item view is created with no parent and not attached. The caller, such as a list
        // adapter, is responsible for placing getRoot() into its container.
        View view = inflater.inflate(R.layout.file_list_item, null, false);
        return bind(view);
    }
}

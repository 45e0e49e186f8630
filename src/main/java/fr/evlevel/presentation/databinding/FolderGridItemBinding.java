/*
 * Binds one folder tile in the grid, with a MaterialCardView root that holds content, context
 * menu, selection toggle and overlay, title and subtitle views. bind checks thirteen IDs in a
 * fixed nested order, each lookup running only if the previous one succeeded. Seven layout helpers
 * and views must exist but are not stored: an end spacer, a Barrier, the icon ImageView, a spacing
 * Space and three Guidelines. That leaves six children kept in fields. inflate creates a detached
 * tree and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class FolderGridItemBinding implements ViewBinding {
  /**
   * This is the card at the top of the item, returned by getRoot. It is the same object bind
   * received, cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

    /**
     * The field names match the list-row binding, so code that reads these fields can work on
     * either item type by name. Only the icon views differ between the two.
     */
    @NonNull
    public final ConstraintLayout fileListItemContent;

    @NonNull
    public final ImageView fileListItemContextMenu;

    @NonNull
    public final ToggleImageButton fileListItemSelection;

    @NonNull
    public final View fileListItemSelectionOverlay;

    @NonNull
    public final TextView fileListItemSubtitle;

    @NonNull
    public final TextView fileListItemTitle;

    /**
     * The constructor takes no icon parameter. Unlike the list row, this binding offers no typed
     * access to the item's icon.
     */
    public FolderGridItemBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout fileListItemContent,
            @NonNull ImageView fileListItemContextMenu,
            @NonNull ToggleImageButton fileListItemSelection,
            @NonNull View fileListItemSelectionOverlay, @NonNull TextView fileListItemSubtitle,
            @NonNull TextView fileListItemTitle) {
    this.rootView = rootView;
        this.fileListItemContent = fileListItemContent;
        this.fileListItemContextMenu = fileListItemContextMenu;
        this.fileListItemSelection = fileListItemSelection;
        this.fileListItemSelectionOverlay = fileListItemSelectionOverlay;
        this.fileListItemSubtitle = fileListItemSubtitle;
        this.fileListItemTitle = fileListItemTitle;
    }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

    /**
     * The chain runs from end_spacer through guideline_top. Any null ends it, and later IDs are
     * never searched.
     */
    @NonNull
    public static FolderGridItemBinding bind(@NonNull View rootView) {
        // The spacer is checked first and not stored. If it is absent, bind fails at once and
        // names end_spacer.
        int id = R.id.end_spacer;
        Space endSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
        if (endSpacer != null) {
            id = R.id.fileListActionViews;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.fileListItemContent;
                ConstraintLayout fileListItemContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (fileListItemContent != null) {
                    id = R.id.fileListItemContextMenu;
                    ImageView fileListItemContextMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (fileListItemContextMenu != null) {
                        id = R.id.fileListItemIcon;
                        // The icon is found here only as a plain ImageView, and only to confirm it
                        // exists. It is discarded once the chain completes.
                        ImageView fileListItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (fileListItemIcon != null) {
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
                                            id = R.id.file_list_title_info_spacing;
                                            Space fileListTitleInfoSpacing = (Space) ViewBindings.findChildViewById(rootView, id);
                                            if (fileListTitleInfoSpacing != null) {
                                                // The three guidelines are the final checks. Bottom,
                                                // start and top must all be present before the root
                                                // cast and construction happen.
                                                id = R.id.guideline_bottom;
                                                Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                if (guidelineBottom != null) {
                                                    id = R.id.guideline_start;
                                                    Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                    if (guidelineStart != null) {
                                                        id = R.id.guideline_top;
                                                        Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (guidelineTop != null) {
                                                            // The root view is expected to be a MaterialCardView
                                                            MaterialCardView materialCardView = (MaterialCardView) rootView;

                                                            // The six children are passed in constructor order.
                                                            // Title and subtitle are both TextViews, so their
                                                            // positions must not be swapped.
                                                            return new FolderGridItemBinding(materialCardView, fileListItemContent, fileListItemContextMenu, fileListItemSelection, fileListItemSelectionOverlay, fileListItemSubtitle, fileListItemTitle);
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
                }
            }
        }
        // Because id was reassigned before each of the thirteen lookups, the message names the
        // first one that failed. For example, a missing guideline_start reports that ID even if
        // guideline_top is also absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FolderGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The tile is inflated with no parent and not attached. The caller, such as a grid
        // adapter, places getRoot() into its container.
        View view = inflater.inflate(R.layout.folder_grid_item, null, false);
        return bind(view);
    }
}

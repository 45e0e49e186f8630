/*
 * Binds the sort header layout, which has a ConstraintLayout root, an ImageButton for the display
 * type and a MaterialButton for sorting. bind finds both children by ID and fails with the name of
 * the first one missing. inflate builds a detached tree and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class FileListSortHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton fileDisplayType;

    @NonNull
    public final MaterialButton fileListSort;

    /**
     * The constructor assigns the three views directly. Only bind guarantees they come from the
     * same inflated tree.
     */
    public FileListSortHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton fileDisplayType,
            @NonNull MaterialButton fileListSort) {
    this.rootView = rootView;
        this.fileDisplayType = fileDisplayType;
        this.fileListSort = fileListSort;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FileListSortHeaderBinding bind(@NonNull View rootView) {
        // Display type is looked up first. If it is missing, the sort button is never searched
        // for, and the error names fileDisplayType.
        int id = R.id.fileDisplayType;
        ImageButton fileDisplayType = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (fileDisplayType != null) {
            id = R.id.fileListSort;
            MaterialButton fileListSort = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (fileListSort != null) {
                // The root view is expected to be a ConstraintLayout
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                return new FileListSortHeaderBinding(constraintLayout, fileDisplayType, fileListSort);
            }
        }
        // id keeps the last ID tried. For example, with fileDisplayType present and fileListSort
        // absent, the message names fileListSort.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileListSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root is not attached anywhere until the caller
        // adds getRoot() to a container.
        View view = inflater.inflate(R.layout.file_list_sort_header, null, false);
        return bind(view);
    }
}

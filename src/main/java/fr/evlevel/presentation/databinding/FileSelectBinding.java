/*
 * Binds the file picker widget, which has a FrameLayout root, a clear icon, a select button text,
 * a selected-file text and the card that contains it. bind resolves the four children by ID in
 * order and builds the binding only when all are present. inflate creates the tree from the layout
 * and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;

public final class FileSelectBinding implements ViewBinding {
    /**
     * Unlike the other fields, the root is public, so callers can read it directly as well as
     * through getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView clearFile;

    @NonNull
    public final TextView selectFileButton;

    @NonNull
    public final TextView selectedFile;

    @NonNull
    public final MaterialCardView selectedFileContainer;

    /**
     * The constructor stores the five views as passed. The two TextView parameters are adjacent,
     * so their order decides which one shows the button label and which one shows the chosen file.
     */
    public FileSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView clearFile,
            @NonNull TextView selectFileButton, @NonNull TextView selectedFile,
            @NonNull MaterialCardView selectedFileContainer) {
        this.rootView = rootView;
        this.clearFile = clearFile;
        this.selectFileButton = selectFileButton;
        this.selectedFile = selectedFile;
        this.selectedFileContainer = selectedFileContainer;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FileSelectBinding bind(@NonNull View rootView) {
        // The clear icon is checked first. If it is missing, the error names clearFile and the
        // three later IDs are not looked up.
        int id = R.id.clearFile;
        ImageView clearFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (clearFile != null) {
            id = R.id.selectFileButton;
            TextView selectFileButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectFileButton != null) {
                id = R.id.selectedFile;
                TextView selectedFile = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (selectedFile != null) {
                    id = R.id.selectedFileContainer;
                    MaterialCardView selectedFileContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (selectedFileContainer != null) {
                        // The root is cast inside the constructor call, after all four children
                        // are found. A root that is not a FrameLayout throws ClassCastException at
                        // this point.
                        return new FileSelectBinding((FrameLayout) rootView, clearFile, selectFileButton,
                                selectedFile, selectedFileContainer);
                    }
                }
            }
        }
        // This is reached only on a null lookup. id holds the ID that failed, for example
        // selectedFileContainer when the card is the only view missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated detached from any parent, so the caller must add getRoot() to its
        // hierarchy.
        View view = inflater.inflate(R.layout.file_select, null, false);
        return bind(view);
    }
}

/*
 * Wraps the file list fragment layout in a typed holder. bind looks up the empty-state view and
 * the RecyclerView under the given root, turns the empty-state view into its own
 * FileListEmptyBinding, and keeps both alongside the ConstraintLayout root. inflate builds the
 * tree from the layout resource and passes it to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;

public final class FileListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final FileListEmptyBinding fileEmptyView;

    @NonNull
    public final RecyclerView fileListView;

    public FileListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FileListEmptyBinding fileEmptyView,
            @NonNull RecyclerView fileListView) {
    // The constructor stores the views without checking them; bind is the path that confirms each
    // one exists before calling it.
    this.rootView = rootView;
        this.fileEmptyView = fileEmptyView;
        this.fileListView = fileListView;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FileListFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.file_empty_view;
        View fileEmptyView = ViewBindings.findChildViewById(rootView, id);
        if (fileEmptyView != null) {
            // The empty-state view is bound through its own binding class, so that binding's
            // lookups run before the RecyclerView is even searched for.
            FileListEmptyBinding binding_fileEmptyView = FileListEmptyBinding.bind(fileEmptyView);
            // id is overwritten before each lookup so that on failure it still holds the ID that
            // was not found. For example, a missing RecyclerView leaves id at fileListView, and
            // the error names that resource.
            id = R.id.fileListView;
            RecyclerView fileListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (fileListView != null) {
                // The root view is expected to be a ConstraintLayout
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

                return new FileListFragmentBinding(constraintLayout, binding_fileEmptyView, fileListView);
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the failing
        // integer ID into a readable resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FileListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must add getRoot()
        // to a container itself.
        View view = inflater.inflate(R.layout.file_list_fragment, null, false);
        return bind(view);
    }
}

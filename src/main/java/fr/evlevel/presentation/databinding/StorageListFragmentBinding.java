/*
 * Binds the storage list screen: a constraint-layout root holding an empty-state view and a
 * RecyclerView. bind first requires storage_empty_view and passes it to FileListEmptyBinding.bind,
 * then requires storageListView. Only the list is kept as a field, and a missing view ends in a
 * NullPointerException that names it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StorageListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    public final RecyclerView storageListView;

    public StorageListFragmentBinding(@NonNull ConstraintLayout rootView, RecyclerView storageListView) {
    this.rootView = rootView;
        this.storageListView = storageListView;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static StorageListFragmentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.storage_list_fragment, null, false));
    }

    public static StorageListFragmentBinding bind(View rootView) {
        // id starts at the empty view and moves to storageListView once that check passes, so the
        // message names whichever of the two was absent first.
        int id = R.id.storage_empty_view;
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.storage_empty_view);
        if (emptyView != null) {
            FileListEmptyBinding.bind(emptyView);
            int listViewId = R.id.storageListView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.storageListView);
            if (recyclerView != null) {
                // The root is cast only after both lookups succeed, so missing children are
                // reported before a wrong root type would be.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                return new StorageListFragmentBinding(constraintLayout, recyclerView);
            }
            id = listViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds a single folder row made of a LinearLayout root and a folder name TextView. bind looks up
 * the one child, throws naming its ID if it is absent, and otherwise casts the root and builds the
 * binding. inflate builds the view detached and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class FoldersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

    @NonNull
    public final TextView folderName;

    public FoldersListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView folderName) {
    this.rootView = rootView;
        this.folderName = folderName;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static FoldersListItemBinding bind(@NonNull View rootView) {
        int id = R.id.folder_name;
        TextView folderName = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one lookup there is no nesting, and the failure is raised right here instead
        // of after a chain.
        if (folderName == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view is expected to be a LinearLayout
        LinearLayout linearLayout = (LinearLayout) rootView;

        // The root cast happens only after the name view is found. A root that is not a
        // LinearLayout throws ClassCastException at this point.
        return new FoldersListItemBinding(linearLayout, folderName);
    }

    @NonNull
    public static FoldersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is inflated without a parent, so it has none until the caller attaches
        // getRoot().
        View view = inflater.inflate(R.layout.folders_list_item, null, false);
        return bind(view);
    }
}

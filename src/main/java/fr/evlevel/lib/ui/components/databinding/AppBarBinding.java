/*
 * Wraps an existing view after checking two children by ID; with no inflate method here, callers
 * pass a view they already hold. The root is stored as a plain View, so no root cast can fail.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


    /**
     * Only checks that both views exist; the returned binding keeps only the root.
     */
    public static AppBarBinding bind(View view) {
        int id = R.id.appBarLayout;
        if (((AppBarLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.mainToolbar;
            if (((MaterialToolbar) ViewBindings.findChildViewById(view, id)) != null) {
                return new AppBarBinding(view);
            }
        }
        // id names the toolbar when the AppBarLayout lookup passed, otherwise the AppBarLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

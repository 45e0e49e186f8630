/*
 * Holds the file browser screen's CoordinatorLayout root with no view fields, so anything inside,
 * including the add button, has to be found again from getRoot(). Lookups check the add button
 * first, then the content frame, and the first absent one throws NullPointerException naming its
 * resource.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import fr.evlevel.download.R;

/**
 * Keeps only the root view. bind verifies that the add button and content frame exist under a
 * CoordinatorLayout root.
 */
public final class FileBrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so every instance comes from bind and has passed both checks.
   */
  private FileBrowserFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.file_browser_fragment, null, false));
  }

  @NonNull
  public static FileBrowserFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID that failed, e.g. R.id.fileBrowserContent when the button exists
    // but the frame does not.
    missingId: {
      id = R.id.fileBrowserAddButton;
      ExtendedFloatingActionButton fileBrowserAddButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fileBrowserAddButton == null) {
        break missingId;
      }

      id = R.id.fileBrowserContent;
      FrameLayout fileBrowserContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileBrowserContent == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new FileBrowserFragmentBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the image_viewer layout, whose CoordinatorLayout root holds an AppBarLayout, a ViewPager2
 * and a MaterialToolbar. bind requires all three to be present but keeps only the app bar and the
 * pager; the toolbar is looked up for the presence check and then dropped. inflate builds the tree
 * with no parent and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /** The app bar */
  public final AppBarLayout appBar;

  /** The pager */
  public final ViewPager2 imageViewerPager;

  public ImageViewerBinding(@NonNull CoordinatorLayout rootView, AppBarLayout appBar,
      ViewPager2 imageViewerPager) {
    this.rootView = rootView;

    this.appBar = appBar;
    this.imageViewerPager = imageViewerPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks app_bar, imageViewerPager and toolbar in that order; the first null leaves id on that
   * view's id and jumps to the throw. The app bar's resource id is app_bar, while its field is
   * appBar.
   */
  public static ImageViewerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imageViewerPager;
      ViewPager2 imageViewerPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imageViewerPager == null) {
        break missingId;
      }

      // The toolbar must exist for bind to succeed, yet it is not passed to the constructor, so
      // callers who need it must look it up from getRoot() themselves.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The cast to CoordinatorLayout sits after the child checks, so a root of another type
      // throws ClassCastException only once all three children are present.
      return new ImageViewerBinding(root, appBar, imageViewerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageViewerBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.image_viewer, null, false);
    return bind(root);
  }
}

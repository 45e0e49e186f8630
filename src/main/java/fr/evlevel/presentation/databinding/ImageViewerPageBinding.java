/*
 * Wraps the image_viewer_page layout, whose root is itself a PhotoView, so there are no children
 * to look up: bind only rejects null and casts, and inflate feeds it the inflated root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import downloadapp.presentation.open.image.model.PhotoView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewerPageBinding implements ViewBinding {
  public final PhotoView rootView;

  public ImageViewerPageBinding(PhotoView rootView) {

    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  public static ImageViewerPageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PhotoView throws ClassCastException here.
    return new ImageViewerPageBinding((PhotoView) rootView);
  }

  public static ImageViewerPageBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.image_viewer_page, null, false);
    return bind(root);
  }
}

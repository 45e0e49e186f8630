// Replaces the PhotoView library com.github.chrisbanes:PhotoView, which no registry reachable from
// this build serves: the photo tap listener that the app gives PhotoView.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a single tap that lands on the shown photo.
 */
public interface OnPhotoTapListener {

    /**
     * @param view the view tapped
     * @param x where the tap lies across the photo, from 0 (left edge) to 1 (right edge)
     * @param y where the tap lies down the photo, from 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(ImageView view, float x, float y);
}

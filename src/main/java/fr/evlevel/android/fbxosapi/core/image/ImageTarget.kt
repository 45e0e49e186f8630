/*
 * Receives the outcome of an image load identified by id: a start notice, a finished bitmap, or an
 * error drawable.
 */
package fr.evlevel.android.fbxosapi.core.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

abstract class ImageTarget(val id: Int) {
	abstract fun  onDone(bitmap: Bitmap?)
	abstract fun onError(drawable: Drawable?)
	abstract fun onLoading()
}

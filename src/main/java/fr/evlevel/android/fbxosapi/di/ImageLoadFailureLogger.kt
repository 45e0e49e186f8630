package fr.evlevel.android.fbxosapi.di

import android.net.Uri

import com.squareup.picasso.Picasso

import fr.evlevel.android.fbxosapi.utils.FbxLogger

/**
 * Reports images that Picasso failed to load to the logger.
 */
class ImageLoadFailureLogger(@JvmField val logger: FbxLogger) : Picasso.Listener {

    /**
     * Only logs; the failed request is not retried and the exception is not rethrown.
     */
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
        logger.e("Picasso", "Image load failed: $uri", exception)
    }
}

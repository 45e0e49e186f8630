package downloadapp.presentation.open.audio.common.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.annotation.OptIn
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.SimpleBitmapLoader

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures

import java.util.concurrent.Executor

/**
 * Loads the cover of a track: decoded from the artwork bytes embedded in the file when there are
 * some, or else loaded from the artwork Uri.
 */
@OptIn(UnstableApi::class)
class MusicCoverLoader(
    private val bitmapLoader: BitmapLoader = SimpleBitmapLoader(),
) {
    private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * [onLoaded] runs on the main thread with the cover and false once it is loaded, or with null
     * and true when the track has no artwork or it could not be read.
     */
    fun loadArtworkBitmap(artworkData: ByteArray?, artworkUri: Uri?, onLoaded: (Bitmap?, Boolean) -> Unit) {
        val future = when {
            artworkData != null -> bitmapLoader.decodeBitmap(artworkData)
            artworkUri != null -> bitmapLoader.loadBitmap(artworkUri)
            else -> {
                onLoaded(null, true)
                return
            }
        }
        Futures.addCallback(future, object : FutureCallback<Bitmap> {
            override fun onSuccess(result: Bitmap) {
                onLoaded(result, false)
            }

            override fun onFailure(t: Throwable) {
                onLoaded(null, true)
            }
        }, mainExecutor)
    }
}

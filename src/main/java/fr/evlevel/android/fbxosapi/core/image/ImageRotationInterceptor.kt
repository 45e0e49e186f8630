/*
 * Rewrites image responses so that their pixels match the EXIF orientation tag. The request
 * proceeds first, then any body whose media type is image is read fully into memory and its
 * orientation tag is checked. For a 90, 180 or 270 degree tag, the bitmap is decoded, rotated with
 * a matrix and recompressed as JPEG at quality 100. Other image bodies are rewrapped with the same
 * bytes and content type, and non-image responses are returned unchanged.
 */
package fr.evlevel.android.fbxosapi.core.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

class ImageRotationInterceptor : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		var response = chain.proceed(chain.request())
		val body = response.body
		val mediaType = body?.contentType()?.type
		if(body != null && mediaType == "image") {
			val newBuilder = response.newBuilder()
			var length: Int

			val contentLength = body.contentLength()

			// The whole image is buffered in one byte array, so bodies longer than an Int can
			// index are refused.
			if (contentLength > Int.MAX_VALUE) {
				throw IOException("$contentLength" + "Cannot buffer entire body for content length: ")
			}

			// Reading here consumes the source, so the original body cannot be read again, and the
			// rebuilt response below must carry these bytes.
			var bytes = body.source().use { it.readByteArray() }
			length = bytes.size

			// A content length of -1 means unknown, so only a declared length is compared with the
			// bytes actually read.
			if (contentLength != -1L && contentLength != length.toLong()) {
				throw IOException("Content-Length ($contentLength) and stream length ($length) disagree")
			}

			bytes = bytes.inputStream().use { inputStream ->
				val exif = ExifInterface(inputStream)
				val orientation: Int =
					exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

				val matrix = Matrix()
				when (orientation) {
					ExifInterface.ORIENTATION_ROTATE_90 -> 90
					ExifInterface.ORIENTATION_ROTATE_180 -> 180
					ExifInterface.ORIENTATION_ROTATE_270 -> 270
					else -> 0
				}.takeIf { it != 0 }?.let { rotation ->

					val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

					return@use ByteArrayOutputStream().use { byteArrayOutputStream ->
						Bitmap.createBitmap(
							bitmap,
							0,
							0,
							bitmap.width,
							bitmap.height,
							matrix.apply { postRotate(rotation.toFloat()) },
							true
						).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
						byteArrayOutputStream.toByteArray()
					}
				}

				return@use bytes // Return the original bytes if no rotation is needed
			}

			newBuilder.body(
				Buffer().apply {
					write(bytes)
				}.asResponseBody(body.contentType(), bytes.size.toLong())
			)

			response = newBuilder.build()
		}
		return response
	}

}

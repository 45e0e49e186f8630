/*
 * Describes a camera and builds a snapshot URL from its stream URL by replacing the last path
 * segment with snapshot.cgi, adding optional size, quality and nc query parameters, and prefixing
 * baseUrl.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.net.Uri

data class Camera(
    val id: String,
    val name: String,
    val nodeId: Long,
    val streamUrl: String,
    val lanGid: String?,
) {
    fun getSnapshotUrl(
        baseUrl: String,
        size: Int? = 4,
        quality: Int? = 5,
        timestamp: Long? = System.currentTimeMillis(),
    ): String? {
        val streamUri = Uri.parse(streamUrl) ?: return null
        val snapshotUriBuilder = streamUri.buildUpon()
        snapshotUriBuilder.path(
            streamUri.path?.let { path ->
                val lastSegment = streamUri.lastPathSegment ?: return null
                // For path /live/stream.m3u8 the last occurrence of stream.m3u8 is replaced,
                // giving /live/snapshot.cgi.
                val start = path.lastIndexOf(lastSegment)
                path.replaceRange(start, start + lastSegment.length, "snapshot.cgi")
            },
        )
        if (size != null) {
            snapshotUriBuilder.appendQueryParameter("size", size.toString())
        }
        if (quality != null) {
            snapshotUriBuilder.appendQueryParameter("quality", quality.toString())
        }
        if (timestamp != null) {
            // Timestamp defaults to the current time, so default URLs differ per call.
            snapshotUriBuilder.appendQueryParameter("nc", timestamp.toString())
        }
        // baseUrl is joined by plain concatenation, with no separator added.
        return baseUrl + snapshotUriBuilder.build()
    }
}

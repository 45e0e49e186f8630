/*
 * Builds download-task request bodies: status and stop-ratio payloads plus multipart upload parts
 * from a File or a content URI. The URI path reads the name and size through DocumentUtils and
 * streams the content only when the request is written.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import android.content.Context
import android.net.Uri

import fr.evlevel.android.fbxosapi.api.entity.DownloadTask
import fr.evlevel.android.fbxosapi.utils.DocumentUtils

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

object DownloadTaskData {

    data class Status(val status: DownloadTask.Status)

    data class Ratio(val stopRatio: Int)

    /**
     * The part name is the file name, with no filename given; an invalid MIME string throws.
     */
    fun createFilePart(file: File, mimeType: String): MultipartBody.Part {
        val reqFile = file.asRequestBody(mimeType.toMediaType())
        return MultipartBody.Part.createFormData(file.name, null, reqFile)
    }

    /**
     * Returns null when DocumentUtils finds no info for the URI.
     */
    fun createFilePart(context: Context, file: Uri, mimeType: String): MultipartBody.Part? {
        val fileInfo = DocumentUtils.getFileInfo(context, file)
        return fileInfo?.let {
            // Streams the document content straight from the content resolver
            val requestBody = object : RequestBody() {
                override fun contentType() = mimeType.toMediaTypeOrNull()

                override fun contentLength(): Long = it.size.toLong()

                // Writes nothing if no stream opens; use closes the source after copying.
                override fun writeTo(sink: BufferedSink) {
                    context.contentResolver.openInputStream(file)?.source()?.use { source ->
                        sink.writeAll(source)
                    }
                }
            }
            MultipartBody.Part.createFormData(it.name, null, requestBody)
        }
    }

}

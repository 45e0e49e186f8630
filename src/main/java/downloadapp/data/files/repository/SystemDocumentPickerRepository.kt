/*
 * Reads documents picked by the user through the Android content resolver. Given a Uri, it can
 * return metadata (display name, size and MIME type), a raw input stream, or the whole content
 * decoded as UTF-8 text. Every call queries the resolver directly.
 */
package downloadapp.data.files.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import downloadapp.domain.file.model.LocalFile
import downloadapp.domain.notification.repository.LocalFileRepository
import java.io.InputStream

class SystemDocumentPickerRepository constructor(val context: Context) :
    LocalFileRepository {

    /**
     * Only the first row of the query is read. A null cursor or an empty result ends in
     * IllegalArgumentException.
     */
    override fun extractFileMetadata(uri: Uri): LocalFile {
        context.contentResolver.query(
            uri, arrayOf(
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
            ), null, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayName: String =
                    cursor.getString(
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    )

                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                // Size is null when the provider leaves the SIZE column empty.
                val size: Long? =
                    if (!cursor.isNull(sizeIndex)) {
                        cursor.getLong(sizeIndex)
                    } else {
                        null
                    }
                // The MIME type is null when the resolver does not know it.
                val type: String? = context.contentResolver.getType(uri)

                return LocalFile(displayName, size, uri, type)
            }
        }
        throw java.lang.IllegalArgumentException("File not Found for uri: " + uri)
    }


    override fun openFile(uri: Uri): InputStream? {
        // The stream is returned open, so the caller must close it. The result is null when the
        // resolver gives no stream.
        return context.contentResolver.openInputStream(uri)
    }

    override fun readFile(uri: Uri): String {
        // Reads the entire content into memory and closes the stream through use. When no stream
        // opens, an empty string is returned.
        return context.contentResolver.openInputStream(uri)?.use {
            val bytes = it.readBytes()
            return String(bytes, Charsets.UTF_8)
        } ?: ""
    }
}

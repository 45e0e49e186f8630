/*
 * Reads the display name and byte size of a document from its Uri, for content and file schemes
 * only; any other scheme, a missing file or an empty query result gives null.
 */
package fr.evlevel.android.fbxosapi.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

object DocumentUtils {

    data class FileInfo(val name: String, val size: Long)
    fun getFileInfo(context: Context, uri: Uri): FileInfo? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            var cursor = context.applicationContext.contentResolver.query(uri, null, null, null, null)
            try {
                // Only the first row is read; a null cursor or no rows gives null.
                return if (cursor != null && cursor.moveToFirst()) {
                    val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))

                    FileInfo(name, size)
                } else {
                    null
                }
            } finally {
                // Runs for every outcome, including when reading a column throws.
                cursor?.close()
            }
        } else if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val filePath = uri.path ?: return null
            val file = File(filePath)

            // uri.path is used as-is, so a file Uri whose target does not exist gives null.
            if (file.exists()) {
                return FileInfo(file.name, file.length())
            }
        }

        return null
    }
}

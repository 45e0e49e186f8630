/*
 * Declares how a local file is reached by Uri: as an InputStream, as text, or as LocalFile
 * metadata.
 */
package downloadapp.domain.notification.repository

import android.net.Uri
import downloadapp.domain.file.model.LocalFile
import java.io.FileNotFoundException
import java.io.InputStream

interface LocalFileRepository {

    /**
     * Callers must handle both a thrown FileNotFoundException and a null stream.
     */
    @Throws(FileNotFoundException::class)
    fun openFile(uri: Uri): InputStream?

    fun readFile(uri: Uri): String

    fun extractFileMetadata(uri: Uri): LocalFile
}

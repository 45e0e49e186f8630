/*
 * Converts a downloaded text file to UTF-8. It detects the source charset with juniversalchardet,
 * then returns the file unchanged when detection fails or the file is already UTF-8. Otherwise it
 * writes an "-encoded" copy beside the file and deletes the original.
 */
package downloadapp.data.files.repository

import android.content.Context

import common.data.system.repository.LocalDownloadRepositoryImpl

import downloadapp.domain.file.repository.FileDownloadRepository

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.nio.file.Files

import kotlin.io.copyTo
import kotlin.io.use

import org.mozilla.universalchardet.UniversalDetector

class FileDownloadRepositoryImpl(context: Context) : LocalDownloadRepositoryImpl(context), FileDownloadRepository {
    override fun encodeToUf8(file: File): File {
        val sourceEncoding = BufferedInputStream(Files.newInputStream(file.toPath())).use {
            UniversalDetector.detectCharset(it)
        }
        // A null detection result returns the file unchanged. Charset.forName throws if the
        // detected name is not a supported charset.
        val sourceCharset = Charset.forName(sourceEncoding ?: return file)
        val targetCharset = Charset.forName("UTF-8")
        if (sourceCharset == targetCharset) return file

        // "subs.srt" becomes "subs-encoded.srt". A name with no dot, such as "readme", becomes
        // "readme-encoded." with an empty extension.
        val encodedFile = File(file.absoluteFile.parent, "${file.name.substringBeforeLast(".", file.name)}-encoded.${file.name.substringAfterLast('.', "")}")
        FileInputStream(file).reader(sourceCharset).buffered().use { reader ->
            FileOutputStream(encodedFile).writer(targetCharset).use { writer -> reader.copyTo(writer) }
        }
        // Both streams are already closed by use at this point, so the caller gets the new file in
        // place of the deleted one.
        file.delete()
        return encodedFile
    }
}

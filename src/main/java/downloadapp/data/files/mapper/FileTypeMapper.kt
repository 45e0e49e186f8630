/*
 * Gives every MIME string, including null, a FileType by falling back to UNKNOWN where
 * FileTypeFromMimeMapper finds none.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.FileType

internal object FileTypeMapper : (String?, String?) -> FileType {
    // the second argument is not used
    override fun invoke(mime: String?, ignored: String?): FileType {
        // A null mime gives UNKNOWN with an empty string, and an unmatched mime gives UNKNOWN with
        // that mime.
        return mime?.let(FileTypeFromMimeMapper)
            ?: FileType.UNKNOWN(mime.orEmpty())
    }
}

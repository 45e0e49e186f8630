/*
 * Turns a library file entry into a domain File. It derives the FileType from the mime type and
 * decodes the Base64 path from its UTF-8 bytes.
 */
package downloadapp.data.files.mapper

import android.util.Base64
import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileType
import fr.evlevel.android.fbxosapi.api.entity.EvlevelFile

/**
 * The invoke lives on the companion, so FbxFileToFileMapper(file) is called like a function.
 */
class FbxFileToFileMapper {
    companion object {
        operator fun invoke(evlevelFile: EvlevelFile): File {
            val mimeType = evlevelFile.mimetype
            // When there is no mime type, or FileTypeFromMimeMapper gives null, the type falls
            // back to UNKNOWN carrying whatever mime text there is.
            val fileType = mimeType?.let {
                FileTypeFromMimeMapper(it)
            } ?: FileType.UNKNOWN(mimeType ?: "")
            val path = evlevelFile.path?.let { String(Base64.decode(it.toByteArray(Charsets.UTF_8), Base64.DEFAULT)) }
            return File(
                fullPath = path,
                name = evlevelFile.name,
                size = evlevelFile.size,
                modification = evlevelFile.modification,
                index = evlevelFile.index,
                type = fileType
            )
        }
    }
}

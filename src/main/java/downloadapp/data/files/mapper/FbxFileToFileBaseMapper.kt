/*
 * Sorts a library file entry by its type into the domain FileBase hierarchy. Directories become
 * Folder, plain files go through FbxFileToFileMapper, and linked files become Link. Any other type
 * yields null. Paths arrive Base64-encoded and are decoded to text before use.
 */
package downloadapp.data.files.mapper

import android.util.Base64
import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.Folder
import downloadapp.domain.file.model.Link
import fr.evlevel.android.fbxosapi.api.entity.EvlevelFile

class FbxFileToFileBaseMapper : (EvlevelFile) -> FileBase? {
    override fun invoke(evlevelFile: EvlevelFile): FileBase? {
        // Callers must handle null, which the else branch returns for any type other than dir and
        // file.
        return when (evlevelFile.type) {
            // fileCount adds folders to files, so 4 files and 2 folders give 6, while
            // folderCount gives 2.
            EvlevelFile.Type.dir -> Folder(
                fullPath = evlevelFile.path?.let { String(Base64.decode(it.toByteArray(), Base64.DEFAULT)) },
                name = evlevelFile.name,
                size = evlevelFile.size,
                modification = evlevelFile.modification,
                index = evlevelFile.index,
                folderCount = evlevelFile.foldercount,
                fileCount = evlevelFile.filecount + evlevelFile.foldercount
            )
            EvlevelFile.Type.file -> {
                // A link becomes a Link only when target is set; a link with a null target maps to
                // null, not to a plain File.
                if (evlevelFile.link) {
                    val path = evlevelFile.path?.let { String(Base64.decode(it.toByteArray(), Base64.DEFAULT)) }
                    evlevelFile.target?.let { target ->
                        Link(
                            size = evlevelFile.size,
                            modification = evlevelFile.modification,
                            fullPath = path,
                            name = evlevelFile.name,
                            target = target,
                            index = evlevelFile.index
                        )
                    }
                } else FbxFileToFileMapper(evlevelFile)
            }
            else -> null
        }
    }
}

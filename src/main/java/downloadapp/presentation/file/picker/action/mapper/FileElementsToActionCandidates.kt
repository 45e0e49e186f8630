/*
 * Filters an untyped collection down to physical files and folders, dropping other FileElement
 * kinds, and returns them as an array.
 */
package downloadapp.presentation.file.picker.action.mapper

import downloadapp.presentation.file.list.common.model.FileElement

internal class FileElementsToActionCandidates : (Collection<*>) -> Array<FileElement> {

    override fun invoke(files: Collection<*>): Array<FileElement> {
        return buildList<FileElement> {
            for (file in files) {
                // Throws for any element that is not a FileElement.
                file as FileElement
                if (file is FileElement.Physical.File || file is FileElement.Physical.Folder) {
                    add(file)
                }
            }
        }.toTypedArray()
    }
}

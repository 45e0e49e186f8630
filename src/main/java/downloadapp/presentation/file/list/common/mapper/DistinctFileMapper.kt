/*
 * Removes file list entries that share an id, keeping only the entry whose kind ranks best.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement

internal class DistinctFileMapper : (List<FileElement>) -> List<FileElement> {
    /**
     * The sort is stable and distinctBy keeps the first element seen, so an uploading file beats a
     * task file with the same id. A class missing from the map ranks 0, which puts it ahead of
     * every listed class.
     */
    override fun invoke(files: List<FileElement>): List<FileElement> =
        files
            .sortedWith { left, right ->
                (classPriority[left::class] ?: 0) - (classPriority[right::class] ?: 0)
            }.distinctBy { it.id }

    companion object {
        /**
         * A smaller number has the highest priority (is considered first).
         */
        private val classPriority = mapOf(
            FileElement.UploadingFile::class to 1,
            FileElement.Task.File::class to 2,
            FileElement.Physical.File::class to 3,
            FileElement.Task.Folder::class to 4,
            FileElement.Physical.Folder::class to 5,
        )
    }
}

/*
 * Builds the list shown for a directory: it drops elements whose work is over, then passes the
 * rest through DistinctFileMapper and orders them with SortFileMapper.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileSortType

internal class FileListToSorted : (FileSortType, Collection<FileElement>) -> List<FileElement> {

    override fun invoke(sortType: FileSortType, files: Collection<FileElement>): List<FileElement> {
        val list = mutableListOf<FileElement>()
        for (file in files.toList()) {
            // Finished uploads and finished or unknown tasks are not listed
            if (file is FileElement.UploadingFile && file.state == FileElement.UploadingFile.State.COMPLETE) continue
            // Tasks in any state other than Done or Unknown stay in the list.
            if (file is FileElement.Task && file.state in listOf(
                    FileElement.Task.State.Done,
                    FileElement.Task.State.Unknown
                )
            ) continue
            list += file
        }
        // DistinctFileMapper runs first and SortFileMapper orders its output; both are created
        // fresh on each call.
        return SortFileMapper()(DistinctFileMapper()(list), sortType)
    }

}

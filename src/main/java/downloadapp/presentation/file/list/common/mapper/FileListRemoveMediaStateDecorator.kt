/*
 * Produces a copy of the file list in which no audio file shows as the current media. Other
 * elements are kept as the same instances.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileType

/**
 * Marks every audio file as not current.
 */
class FileListRemoveMediaStateDecorator : Function1<FileList, FileList> {

    override fun invoke(fileList: FileList): FileList {
        return fileList.copy(
            files = fileList.files.map { file ->
                if (file is FileElement.Physical.File && file.type is FileType.Audio) {
                    // A fresh Audio type replaces the old one, which drops whatever state it held.
                    file.copy(type = FileType.Audio(state = FileType.Audio.State.NOT_CURRENT))
                } else file
            }
        )
    }
}

/*
 * Updates the audio play state shown on list files when the current media changes. The media state
 * is converted once with CurrentMediaStateToAudioTypeStateMapper, then the list is copied with the
 * state of each audio file rewritten.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.model.CurrentMedia
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileType

/**
 * Sets the audio state of the file named [name] from the current media state;
 * every other audio file is marked as not current.
 */
class FileListAddMediaStateDecorator :
    Function3<FileList, String, CurrentMedia.State, FileList> {

    private val stateMapper = CurrentMediaStateToAudioTypeStateMapper()

    override fun invoke(
        fileList: FileList,
        name: String,
        state: CurrentMedia.State
    ): FileList {
        // Converted once per call rather than once per file.
        val audioState = stateMapper(state)

        return fileList.copy(
            files = fileList.files.map { file ->
                if (file is FileElement.Physical.File && file.type is FileType.Audio) {
                    file.copy(
                        type = FileType.Audio(
                            state = if (file.name == name) {
                                audioState
                            } else {
                                FileType.Audio.State.NOT_CURRENT
                            }
                        )
                    )
                } else file
            }
        )
    }
}

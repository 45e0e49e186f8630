/*
 * Turns a file being uploaded into a progress row with a percentage, a cancel button and an error
 * message when the upload failed. The layout comes from the display mode given at construction. It
 * shares the progress label format with the task progress mapper.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.mapper.FileTypeToDescription
import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileListItem
import downloadapp.presentation.file.list.common.model.ProgressFileItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class UploadingFileToUi(
    displayMode: FileDisplay.Mode,
) : Function1<FileElement.UploadingFile, ProgressFileItem> {
    /**
     * Unlike the task progress mapper, this type mapper is built without the display mode.
     */
    private val typeMapper = FileTypeToUi()
    private val descriptionMapper = FileTypeToDescription()
    /**
     * Uploads reuse the same progress row layouts as tasks written at their destination.
     */
    private val viewType = when (displayMode) {
        FileDisplay.Mode.LIST -> FileListItem.ViewType.PROGRESS_FILE
        FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_PROGRESS_FILE
    }

    override fun invoke(
        file: FileElement.UploadingFile,
    ): ProgressFileItem =
        with(file) {
            // The percentage comes from uploaded bytes over total bytes, truncated: 300 of 1200
            // gives 25.0, shown as 25, and 1199 of 1200 gives 99.
            val progress = ((uploadedSize.toDouble() / totalSize) * 100)
                .toInt()

            // The truncated percentage is the only format argument, so the label and the bar show
            // the same number.
            val progressLegend = progress.let {
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.file_operation_progress_label),
                    listOf(it),
                    false,
                )
            }

            // The error message is set only when the upload state is ERROR and is null otherwise.
            // The cancel button always shows here.
            ProgressFileItem(
                id = id,
                name = name,
                isEnabled = isEnabled,
                icon = typeMapper(type),
                typeDescription = descriptionMapper(type),
                progressPercent = progress,
                errorMessage = R.string.file_operation_error
                    .takeIf { file.state == FileElement.UploadingFile.State.ERROR },
                displayCancelButton = true,
                progressLabel = progressLegend,
                viewType = viewType,
            )
        }
}

/*
 * Turns a file task that is being written at its destination into a row with a progress bar, a
 * percentage label, and the type icon and description. The row layout comes from the display mode
 * passed at construction, which fixes it for the life of the mapper.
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

class TaskFileProgressToUi(
    displayMode: FileDisplay.Mode,
) : Function1<FileElement.Task.File, ProgressFileItem> {
    /**
     * This is the only type mapper here that is given the display mode; the description mapper
     * takes none.
     */
    private val typeMapper = FileTypeToUi(displayMode)
    private val descriptionMapper = FileTypeToDescription()
    /**
     * The layout is chosen once: LIST uses the progress file row and GRID uses the grid progress
     * cell.
     */
    private val viewType = when (displayMode) {
        FileDisplay.Mode.LIST -> FileListItem.ViewType.PROGRESS_FILE
        FileDisplay.Mode.GRID -> FileListItem.ViewType.GRID_PROGRESS_FILE
    }

    override fun invoke(task: FileElement.Task.File): ProgressFileItem =
        with(task) {
            // The Double division keeps the fraction before scaling, and toInt truncates the
            // result, so 999 of 1000 bytes gives 99.9 and shows 99. A totalSize of 0 gives NaN or
            // Infinity, which toInt turns into 0 or Int.MAX_VALUE.
            val progress = ((bytesDone.toDouble() / totalSize) * 100)
                .toInt()

            // The same truncated percentage is passed as the only format argument, so the label
            // always matches the bar.
            val progressLegend = progress.let {
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.file_operation_progress_label),
                    listOf(it),
                    false,
                )
            }

            // Task rows never carry an error message and never show the upload cancel button.
            ProgressFileItem(
                id = id,
                name = name,
                isEnabled = isEnabled,
                icon = typeMapper(type),
                typeDescription = descriptionMapper(type),
                progressPercent = progress,
                errorMessage = null,
                displayCancelButton = false,
                progressLabel = progressLegend,
                viewType = viewType,
            )
        }
}

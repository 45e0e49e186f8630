package downloadapp.presentation.open.video.player.ui

import downloadapp.presentation.file.list.common.model.FileOperationResult

/**
 * Told of the result of a file action started from the video player.
 */
typealias ActionHandlerListener = (FileOperationResult) -> Unit

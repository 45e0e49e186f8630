/*
 * Translates the domain verdict on a proposed file name into the UI state of the same name, one
 * constant for one constant.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileNameValidityState
import downloadapp.presentation.file.list.common.model.FileNameValidity

internal class FileNameValidityStateToUi : (FileNameValidityState) -> FileNameValidity.State {

    override fun invoke(fileNameValidityState: FileNameValidityState): FileNameValidity.State {
        // The when is exhaustive with no else branch, so a new domain value stops compilation
        // until it is mapped here.
        return when (fileNameValidityState) {
            FileNameValidityState.OK -> FileNameValidity.State.OK
            FileNameValidityState.EMPTY -> FileNameValidity.State.EMPTY
            FileNameValidityState.EXTENSION_CHANGE -> FileNameValidity.State.EXTENSION_CHANGE
            FileNameValidityState.DUPLICATE -> FileNameValidity.State.DUPLICATE
            FileNameValidityState.SAME -> FileNameValidity.State.SAME
        }
    }

}

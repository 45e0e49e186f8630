/*
 * Reports whether a confirm operation includes any physical source file flagged as shared;
 * non-physical elements never count.
 */
package downloadapp.presentation.file.list.dialog.confirm.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation

fun ConfirmOperation.hasSharedFiles(): Boolean {
    return sourceFiles.any {
        it is FileElement.Physical && it.isShared
    }
}

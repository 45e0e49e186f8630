package downloadapp.presentation.common.model

import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation

/**
 * The argument order differs from its siblings, with the operation before path.
 */
class `FileRoute$Action$OperationConfirm`(val fileOperation: ConfirmOperation?, override val path: String) : FileRoute

package downloadapp.presentation.file.list.dialog.confirm.model

import android.os.Parcelable
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.PathType
import kotlinx.parcelize.Parcelize

/**
 * @property sourceFiles Files that will be operated on
 * @property type Type of operation
 * @property sourcePathType Type of path of the source files
 */
@Parcelize
data class ConfirmOperation(
    val sourceFiles: List<FileElement>,
    val type: ConfirmOperationType,
    val sourcePathType: PathType,
) : Parcelable

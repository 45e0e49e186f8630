package downloadapp.presentation.file.list.dialog.input.common.model

import android.os.Parcelable
import downloadapp.presentation.file.list.common.model.FileElement
import kotlinx.parcelize.Parcelize

/**
 * Represents an operation to edit the name of a [FileElement]
 */
sealed class NameOperation : Parcelable {

    /**
     * Create a new directory
     */
    @Parcelize
    object CreateFolder : NameOperation()

    /**
     * Rename a [FileElement]
     */
    @Parcelize
    class Rename(
        val file: FileElement
    ) : NameOperation()

}

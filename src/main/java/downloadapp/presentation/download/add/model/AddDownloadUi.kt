/*
 * Holds the immutable state the add-download screen renders: destination, optional partition and
 * warning, toggle flags, and the input section.
 */
package downloadapp.presentation.download.add.model

import fr.evlevel.lib.ui.components.dialog.model.DialogUi

internal data class AddDownloadUi(
    val destinationName: String,
    val partitionName: String?,
    val destinationWarningText: Int?,
    val isFileButtonChecked: Boolean,
    val isLinkButtonChecked: Boolean,
    val inputUi: InputUi
) {

    /**
     * Each subclass fixes isLinkUiVisible, false for File and true for Link, so visibility follows
     * from the subclass alone.
     */
    sealed class InputUi(
        val isLinkUiVisible: Boolean
    ) {

        class File(
            val name: String?,
            val error: DialogUi?
        ) : InputUi(false)

        class Link(
            val url: String?,
            val error: Int?
        ) : InputUi(true)
    }
}

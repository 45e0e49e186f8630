/*
 * Holds the visibility flags the file browser screen applies to its add button and bottom bar.
 */
package downloadapp.presentation.file.list.browser.model

data class FileBrowserUi(
    val showFloatingButton: Boolean,
    val showBottomBar: Boolean,
)

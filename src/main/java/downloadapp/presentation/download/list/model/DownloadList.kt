/*
 * Two flags about the default download destination and its warning.
 */
package downloadapp.presentation.download.list.model

data class DownloadList(
    val isDefaultDestinationValid: Boolean,
    val canShowDestinationWarning: Boolean,
)

/*
 * Error display data with an Int title, optional description and action text, and canHide
 * defaulting to false.
 */
package downloadapp.presentation.open.common.media.model

data class PlayerErrorUi(
    val title: Int,
    val desc: Int?,
    val actionText: Int?,
    val canHide: Boolean = false
)

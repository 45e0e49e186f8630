/*
 * Actions an image page raises: load a named image into its view, or report a tap.
 */
package downloadapp.presentation.open.image.model

import common.presentation.common.ui.image.ImageTarget

sealed interface ImageAction {
    class Load(val imageName: String, imageTarget: PhotoView) : ImageAction {
        val imageTarget: ImageTarget = imageTarget
    }
    object Touch : ImageAction
}

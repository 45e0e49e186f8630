/*
 * Forwards image loading and cancellation for a box to an EvlevelOsImageManager, which is used
 * only through its ImageManager interface.
 */
package common.domain.image.usecase

import common.data.image.EvlevelOsImageManager
import common.domain.image.model.ImageTargetSettings
import common.domain.image.repository.ImageManager

class ImageUseCase(
    imageManager: EvlevelOsImageManager
) {
    /**
     * Exposed only as ImageManager, which hides members specific to EvlevelOsImageManager.
     */
    val imageManager: ImageManager = imageManager

    suspend fun getImage(boxId: String, settings: ImageTargetSettings.EvlevelFileImageTargetSettings): Any? =
        imageManager.getImage(boxId, settings)

    /**
     * The arguments swap order here because cancelImageLoading takes the box id first and the
     * target id second.
     */
    fun cancelImageRequest(targetId: Int, boxId: String) = imageManager.cancelImageLoading(boxId, targetId)
}

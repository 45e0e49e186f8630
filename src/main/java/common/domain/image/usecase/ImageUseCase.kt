package common.domain.image.usecase

import common.data.image.EvlevelOsImageManager
import common.domain.image.repository.ImageManager

class ImageUseCase(
    imageManager: EvlevelOsImageManager
) {
    /**
     * Exposed only as ImageManager, which hides members specific to EvlevelOsImageManager.
     */
    val imageManager: ImageManager = imageManager
}

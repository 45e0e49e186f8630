package common.domain.image.repository

import common.domain.image.model.ImageTargetSettings

/**
 * This interface will manage remote images downloads and processing
 */
interface ImageManager {

    /**
     * Get any image based on the provided [settings].
     *
     * @param name the unique name of the file we want to download.
     * @param settings to use to modify the image received from [name].
     * @return [Any] meaning the implementation can return any type of image.
     */
    suspend fun getImage(
        name: String,
        settings: ImageTargetSettings.EvlevelFileImageTargetSettings
    ): Any?

    /**
     * Cancel any request related to the provided [name]
     */
    fun cancelImageLoading(name: String, targetId: Int)
}

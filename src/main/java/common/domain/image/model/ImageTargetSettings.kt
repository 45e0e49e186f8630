package common.domain.image.model

/**
 * A sealed interface to define different settings for images
 */
sealed interface ImageTargetSettings {

    /**
     * Thumbnail settings
     */
    enum class ThumbnailMode {
        ICON,
        HIGH_QUALITY,
        /**
         * Default thumbnail mode of EvlevelFileImageTargetSettings when the caller does not pass
         * one.
         */
        NONE
    }

    /**
     * Scale type
     */
    enum class ScaleType {
        /**
         * Default scale type of EvlevelFileImageTargetSettings when the caller does not pass one.
         */
        CENTER_INSIDE,
        CENTER_CROP
    }

    /**
     * Settings for EvlevelOS files based images
     */
    class EvlevelFileImageTargetSettings(
        val name: String,
        val path: String,
        val targetId: Int,
        val width: Int,
        val height: Int,
        val thumbnailMode: ThumbnailMode = ThumbnailMode.NONE,
        val scaleType: ScaleType = ScaleType.CENTER_INSIDE
    ) : ImageTargetSettings {

        /**
         * Optional place holder in case the remote image failed to be loaded
         */
        val placeHolderResource: Int? = null

        /**
         * Optional error to display in case an error occurred during image loading
         */
        val errorResource: Int? = null
    }

    /**
     * Settings for URL based images
     */
    class UrlImageTargetSettings(

    ) : ImageTargetSettings


}

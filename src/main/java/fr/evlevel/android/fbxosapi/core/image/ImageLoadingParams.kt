package fr.evlevel.android.fbxosapi.core.image

/**
 * How to load one image: the box thumbnail to ask for (null: the file itself), the size to fit it in (0 or less: as
 * it comes) and how to fit it. The resources are the caller's placeholder and error images.
 */
data class ImageLoadingParams(
    val placeHolderResource: Int?,
    val errorResource: Int?,
    val thumbnailMode: ThumbnailMode?,
    val size: Pair<Int, Int>,
    val scaleType: ScaleType,
    val onlyScaleDown: Boolean
) {
    /**
     * Thumbnail sizes the box makes; the value sent is the name without its leading underscore.
     */
    enum class ThumbnailMode {
        icon,
        `_720p`
    }

    enum class ScaleType {
        CENTER_CROP,
        CENTER_INSIDE
    }
}

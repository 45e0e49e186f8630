/*
 * Pairs a media list with the index of the item being shown.
 */
package downloadapp.presentation.open.image.model

import downloadapp.presentation.open.common.media.model.MediaFile

data class ImageViewerList(val currentIndex: Int, val mediaList: List<MediaFile>)

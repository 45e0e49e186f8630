/*
 * Builds an image viewer list from a listing: only physical image files are kept and mapped to
 * media files. The start index is the position of currentName within that filtered list, not
 * within the input.
 */
package downloadapp.presentation.open.image.mapper

import downloadapp.presentation.file.list.common.mapper.FileElementToMediaFile
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.presentation.open.image.model.ImageViewerList

class FileElementToImageViewerList(private val currentName: String) :
    (List<FileElement>) -> ImageViewerList {
    private val mediaMapper = FileElementToMediaFile

    /**
     * Example: for [folder, a.txt, b.jpg, c.png] with currentName c.png, the media list is [b, c]
     * and the index is 1. An empty result still gives index 0.
     */
    override fun invoke(fileList: List<FileElement>) =
        fileList.filterIsInstance<FileElement.Physical.File>()
            .filter { it.type is FileType.Image }
            .map(mediaMapper)
            .run {
                // Falls back to the first image when the current one is not in the list
                indexOfFirst { it.name == currentName }.let { currentIndex ->
                    ImageViewerList(
                        if (currentIndex >= 0) currentIndex else 0,
                        this
                    )
                }
            }
}

/*
 * Keeps the toolbar title on the shown image: each update of the model's images sets the title to
 * the current media's name.
 */
package downloadapp.presentation.open.image.ui

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner

import downloadapp.presentation.open.image.model.ImageViewerList
import downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel

class ImageViewerToolbarViewHolder(
    val toolbar: Toolbar,
    owner: LifecycleOwner,
    model: ImageViewerViewModel
) {
    init {
        model.images.observe(owner, ::onPageChange)
    }

    private fun onPageChange(list: ImageViewerList) {
        val mediaList = list.mediaList
        // currentIndex must lie within mediaList, or this lookup throws.
        val media = mediaList[list.currentIndex]
        val title = media.name
        toolbar.title = title
    }
}

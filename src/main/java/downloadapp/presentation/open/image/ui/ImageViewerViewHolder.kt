/*
 * Connects the image viewer screen to its view model. A horizontal pager shows one page per media
 * name, and the adapter sends load requests and taps back to the view model. View model streams
 * then set the first list once, handle removed images and show or hide the app bar. All observers
 * are registered in the constructor against the given lifecycle owner.
 */
package downloadapp.presentation.open.image.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import downloadapp.presentation.open.image.model.ImageAction
import downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.core.binding.LayoutContainer

class ImageViewerViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: ImageViewerViewModel
) : LayoutContainer {
    /**
     * The binding is resolved from containerView and reused through the view tag.
     */
    private val binding by ImageViewerBindingDelegate

    /**
     * A Load action asks the view model to load a named image into its target, and a Touch action
     * reports a tap.
     */
    private val imageAdapter = ImageViewerPagerAdapter { action ->
        when (action) {
            is ImageAction.Load -> viewModel.loadImage(action.imageName, action.imageTarget)
            ImageAction.Touch -> viewModel.onImageTap()
        }
    }

    init {
        binding.imageViewerPager.apply {
            adapter = imageAdapter
            // One page on each side of the current page stays laid out.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            setPageTransformer(
                MarginPageTransformer(context.resources.getDimensionPixelSize(R.dimen.size_32dp))
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each page selection is reported, so the view model can track the current
                    // position.
                    viewModel.onCurrentPageChanged(position)
                }
            })
        }

        // The list is taken only once. The jump to currentIndex runs in the submit callback, after
        // the list is applied, so the target page exists when the pager moves.
        viewModel.images.observeOnce(owner) { image ->
            imageAdapter.submitList(image.mediaList.map { ImageViewerItem(it.name) }) {
                binding.imageViewerPager.setCurrentItem(image.currentIndex, false)
            }
        }

        viewModel.onRemoved.observe(owner) { images ->
            val nextList = images.mediaList.map { ImageViewerItem(it.name) }
            // Holds the items shown now that the new list no longer contains, which are the
            // removed ones.
            val oldList = imageAdapter.currentList.filterNot { it in nextList }
            val currentList = imageAdapter.currentList
            // When the displayed image was removed, scroll to a neighbour first and update the list once idle
            if (oldList.contains(currentList[binding.imageViewerPager.currentItem])) {
                // With 5 items and the last one shown (index 4), the pager steps back to 3. From
                // index 2 it steps forward to 3.
                val nextPosition = if (binding.imageViewerPager.currentItem == imageAdapter.itemCount - 1) {
                    binding.imageViewerPager.currentItem - 1
                } else {
                    binding.imageViewerPager.currentItem + 1
                }
                // This one-shot callback waits until the scroll settles. It then swaps in the new
                // list, jumps to images.currentIndex and unregisters itself, so later scrolls
                // don't trigger it.
                binding.imageViewerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            imageAdapter.submitList(nextList) {
                                binding.imageViewerPager.setCurrentItem(images.currentIndex, false)
                            }
                            binding.imageViewerPager.unregisterOnPageChangeCallback(this)
                        }
                    }
                })
                // This scroll is animated, which produces the scroll-state changes the callback
                // above waits for.
                binding.imageViewerPager.setCurrentItem(nextPosition)
            } else {
                // The image on screen is still in the list, so the list is replaced without moving
                // the pager first.
                imageAdapter.submitList(nextList)
            }
        }

        viewModel.showControls.observe(owner) { showControls ->
            when (showControls) {
                // GONE removes the app bar from the layout, not just from view.
                true -> binding.appBar.visibility = View.VISIBLE
                false -> binding.appBar.visibility = View.GONE
            }
        }
    }
}

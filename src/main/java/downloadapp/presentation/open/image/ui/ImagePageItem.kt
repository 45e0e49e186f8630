/*
 * Binds one page of the image viewer. Once the page's PhotoView has a size, it asks the callback
 * to load the item's image into it, and it forwards taps on the image as Touch actions.
 */
package downloadapp.presentation.open.image.ui

import android.view.View

import downloadapp.presentation.open.image.model.ImageAction
import downloadapp.presentation.open.image.model.PhotoView

import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.ImageViewerPageBinding

class ImagePageItem(
    override val containerView: View,
    private val onImageAction: (ImageAction) -> Unit
) : ItemViewHolder<Any>(containerView) {

    /**
     * The delegate caches the binding on containerView, so repeated binds reuse it.
     */
    private val binding: ImageViewerPageBinding by ImagePageItemBindingDelegate

    override fun bind(item: Any, onItemAction: ((View, Any) -> Unit)?) {
        // Any item other than an ImageViewerItem throws ClassCastException here.
        val imageItem = item as ImageViewerItem
        val rootView: PhotoView = binding.rootView

        // Loading needs a measured target, so if layout is still pending the load waits for the
        // next layout change.
        if(rootView.isLaidOut && !rootView.isLayoutRequested) {
            onImageAction.invoke(ImageAction.Load(imageItem.name, rootView))
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed before loading so the load fires once per bind rather than on every
                    // later layout.
                    rootView.removeOnLayoutChangeListener(this)
                    onImageAction.invoke(ImageAction.Load(imageItem.name, rootView))
                }
            })
        }

        rootView.setOnImageClickListener {
            onImageAction.invoke(ImageAction.Touch)
        }
    }

    companion object
}

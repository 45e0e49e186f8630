/*
 * Inflates the image page layout for each pager view holder and passes every ImagePageItem the
 * same image-action callback.
 */
package downloadapp.presentation.open.image.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import downloadapp.presentation.open.image.model.ImageAction

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class ImageViewerPagerAdapter(private val onImageAction: (ImageAction) -> Unit) : ItemListAdapter<ImageViewerItem>() {
    /**
     * viewType is ignored, so all pages share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_viewer_page, parent, false)
        return ImagePageItem(view, onImageAction)
    }
}

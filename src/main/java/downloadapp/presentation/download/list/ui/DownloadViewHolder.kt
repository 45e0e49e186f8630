/*
 * Binds one DownloadItem into a list row: it first gets the row's view binding, then fills in the
 * title, two subtitles, an action button with its loading spinner, and a progress bar, text and
 * icon that share one colour. Click listeners on the action wrapper and on the root both pass the
 * tapped view and the item to the optional callback.
 */
package downloadapp.presentation.download.list.ui

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat

import downloadapp.presentation.download.list.model.DownloadItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.ui.imageOrGone
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.DownloadListItemBinding

class DownloadViewHolder(
    view: View
) : ItemViewHolder<DownloadItem>(view) {

    /**
     * The receiver of with is the row binding, and it throws IllegalArgumentException if
     * containerView is null. The static bind(View) is called by reflection only when the tag is
     * missing or holds another type. After that, the stored instance is reused on each later bind
     * of the recycled view.
     */
    override fun bind(data: DownloadItem, onItemClicked: ((View, DownloadItem) -> Unit)?) = with(
        // Binding is cached in the view tag, created by reflection on first bind
        (containerView ?: throw IllegalArgumentException(
            "Trying to get ${DownloadListItemBinding::class.java} bindings for a null view"
        )).let { view ->
            view.getTag(R.id.view_binding) as? DownloadListItemBinding
                ?: (DownloadListItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, view) as DownloadListItemBinding).also { view.setTag(R.id.view_binding, it) }
        }
    ) {
        downloadListItemTitle.text = data.title
        downloadListItemSubtitle1.apply {
            text = data.subtitle1.text.toString(requireContext())
            // Because also returns the icon, the elvis branch runs only when there is no icon. It
            // clears all four compound drawables, so a recycled row does not keep an icon from an
            // earlier item.
            data.subtitle1.icon?.also {
                setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
            } ?: setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        val subtitle2 = data.subtitle2
        downloadListItemSubtitle2.apply {
            // When subtitle2 is absent, null is passed here, and the same null check also clears
            // its drawables below.
            textOrGone(subtitle2?.text?.toString(requireContext()))
            subtitle2?.icon?.also {
                setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
            } ?: setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            subtitle2?.also {
                // textColorAttr is resolved against the row's context, and the colour is applied
                // only when subtitle2 exists.
                setTextColor(requireContext().resolveColor(it.textColorAttr))
            }
        }

        val actionIcon = data.actionButtonIcon
        val isActionLoadingVisible = data.isLoadingVisible
        with(downloadListItemActionButtonWrapper) {
            // The wrapper is made INVISIBLE, not GONE, so it keeps its space. For example, loading
            // true with an icon hides the button and shows the spinner.
            visibility =
                if (isActionLoadingVisible || actionIcon == null) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            isEnabled = data.isActionButtonEnabled
            setOnClickListener { onItemClicked?.invoke(this, data) }
        }
        // If there is no icon, the image resource is left as it is, but the wrapper is already
        // invisible in that case.
        actionIcon?.also {
            downloadListItemActionButton.setImageResource(it)
        }

        downloadListItemActionProgressIndicator.visibility = if (isActionLoadingVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // progress.color is a colour resource id. It is resolved once and used for the bar, the
        // text and the icon tint.
        val progressColor = ContextCompat.getColor(requireContext(), data.progress.color)
        downloadListItemProgress.apply {
            setIndicatorColor(progressColor)
            progress = data.progress.progress
        }
        downloadListItemProgressText.apply {
            textOrGone(data.progress.text?.toString(requireContext()))
            setTextColor(progressColor)
        }
        downloadListItemProgressIcon.apply {
            imageTintList = ColorStateList.valueOf(progressColor)
            imageOrGone(data.progress.icon)
        }

        // The root passes its own view, while the action wrapper passes the wrapper, so the
        // callback can tell the two taps apart by view.
        root.setOnClickListener { onItemClicked?.invoke(it, data) }
    }
}

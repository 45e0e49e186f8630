/*
 * Fills one advice page view. It reuses the AdvicePageBinding cached on the view's
 * R.id.view_binding tag, or creates it by reflection and caches it. It then sets the title, a
 * message with tappable links, either a drawable or an animation, and the image size from the
 * item's params.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.components.databinding.AdvicePageBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class PageViewHolder(
    view: View
) : ItemViewHolder<AdviceUi.Page>(view) {
    override fun bind(item: AdviceUi.Page, clickListener: ((View, AdviceUi.Page) -> Unit)?) {
        // A holder without a container view throws IllegalArgumentException instead of binding.
        val containerView = containerView
            ?: throw IllegalArgumentException("Trying to get ${AdvicePageBinding::class.java} bindings for a null view")
        val binding = containerView.getTag(R.id.view_binding) as? AdvicePageBinding
            ?: (AdvicePageBinding::class.java.getMethod("bind", View::class.java).invoke(
                null,
                containerView
            ) as AdvicePageBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            advicePageTitle.text = item.title
            with(advicePageMessage) {
                // LinkMovementMethod makes link spans in the message respond to taps. Without it,
                // links render but do nothing.
                movementMethod = LinkMovementMethod.getInstance()
                text = item.message
            }
            with(advicePageImage) {
                item.image.run {
                    // The drawable takes precedence. raw is used only when drawable is null, and
                    // both are converted with toInt before use as resource ids.
                    drawable?.let { setImageResource(it.toInt()) }
                        ?: raw?.let { setAnimation(it.toInt()) }
                }.also {
                    // Width and height are applied whether or not an image was set. Reassigning
                    // layoutParams makes the view request a new layout with the new size.
                    val params = this.layoutParams as ViewGroup.LayoutParams
                    with(item.params) {
                        params.width = width
                        params.height = height
                    }

                    layoutParams = params
                }
            }
        }
    }
}

/*
 * Fills one page of the manual box update pager from a ManualBoxUpdateUi.Page: the header text, a
 * description that is hidden when absent, and an image resource.
 */
package common.presentation.update.manual.ui

import android.view.View

import common.presentation.update.manual.model.ManualBoxUpdateUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.BoxUpdateManualPageBinding

class PageViewHolder(view: View) : ItemViewHolder<ManualBoxUpdateUi.Page>(view) {
    override fun bind(item: ManualBoxUpdateUi.Page, callback: ((View, ManualBoxUpdateUi.Page) -> Unit)?) {
        // A holder without a containerView fails with IllegalArgumentException before any view is
        // touched.
        val view = requireNotNull(this.containerView) {
            "Trying to get ${BoxUpdateManualPageBinding::class.java} bindings for a null view"
        }
        // The binding is looked up in the view's tag first, so a recycled holder calls bind by
        // reflection only once.
        val binding = view.getTag(R.id.view_binding) as? BoxUpdateManualPageBinding
            ?: (BoxUpdateManualPageBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as BoxUpdateManualPageBinding).apply {
                view.setTag(R.id.view_binding, this)
            }
        with(binding) {
            boxUpdateManualHeader.setText(item.header)
            // textOrGone lets pages without a description hide that view.
            boxUpdateManualDescription.textOrGone(item.description)
            boxUpdateManualImage.setImageResource(item.image)
        }
    }
}

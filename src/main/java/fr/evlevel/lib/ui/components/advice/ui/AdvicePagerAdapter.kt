/*
 * Inflates the advice_page layout for every item, without attaching it to the parent, and wraps it
 * in a PageViewHolder. viewType is ignored, so all pages share one layout.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class AdvicePagerAdapter : ItemListAdapter<AdviceUi.Page>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<AdviceUi.Page> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.advice_page, parent, false)
        return PageViewHolder(view)
    }
}

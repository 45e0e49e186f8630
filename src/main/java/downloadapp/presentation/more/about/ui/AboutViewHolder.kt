/*
 * Builds the about list inside the fragment's view. It binds the layout, fills an adapter with
 * three fixed rows and sends row taps to the view model. A tap on the legal row asks for the CGU
 * link, and a tap on the libraries row asks for the libraries screen. The version row matches
 * neither branch, so tapping it does nothing.
 */
package downloadapp.presentation.more.about.ui

import android.view.View
import androidx.core.content.ContextCompat
import common.domain.common.model.Link
import downloadapp.presentation.more.about.viewmodel.AboutViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.InfoListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.MoreFragmentBinding

internal class AboutViewHolder(
    override val containerView: View,
    private val viewModel: AboutViewModel
) : LayoutContainer {

    init {
        // The binding is cached as a view tag, so a later holder on the same view reuses it. The
        // also applies only to the result of bind, so the tag is written only when a new binding
        // is made.
        val binding = containerView.getTag(R.id.view_binding) as? MoreFragmentBinding
            ?: MoreFragmentBinding.bind(containerView)
        .also { containerView.setTag(R.id.view_binding, it) }

        binding.moreItemList.also { recyclerView ->
            val adapter = AbstractListItemAdapter<InfoListItem> { _, item: InfoListItem ->
                when (item) {
                    is LegalItem -> viewModel.showWebPage(Link.CGU)
                    is LibrariesItem -> viewModel.showLibraries()
                }
            }

            // The list order sets the display order: legal, libraries, then version, whose value
            // comes from viewModel.appVersion.
            adapter.submitList(
                listOf(
                    LegalItem(containerView.context),
                    LibrariesItem(containerView.context),
                    VersionItem(containerView.context, viewModel.appVersion)
                )
            )

            recyclerView.adapter = adapter

            val divider = DividerItemDecorationSpacing(recyclerView.context, null).apply {
                ContextCompat.getDrawable(recyclerView.context, R.drawable.list_divider)!!.let(::setDrawable)
            }
            recyclerView.addItemDecoration(divider)
        }
    }
}

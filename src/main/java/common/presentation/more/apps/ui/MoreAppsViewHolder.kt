/*
 * Shows the "more apps" list. Construction wires an adapter and a divider decoration into the list
 * once, then observes the view model's applications. Each update is mapped to list items with a
 * name, icon, description and a button that depends on install state. A click reports the item's
 * id back to the view model.
 */
package common.presentation.more.apps.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import common.presentation.more.apps.model.MoreAppsListItem
import common.presentation.more.apps.model.MoreAppsListItem.ButtonUi
import common.presentation.more.apps.model.OtherApplication
import common.presentation.more.apps.model.OtherApplication.Account
import common.presentation.more.apps.model.OtherApplication.EvlevelDownload
import common.presentation.more.apps.model.OtherApplication.EvlevelNetwork
import common.presentation.more.apps.model.OtherApplication.EvlevelSecurity
import common.presentation.more.apps.model.OtherApplication.Oqee
import common.presentation.more.apps.viewmodel.MoreAppsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.MoreAppsFragmentBinding

class MoreAppsViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: MoreAppsViewModel
) : LayoutContainer {
    private val binding: MoreAppsFragmentBinding by viewBinding()

    /**
     * The id passed to the view model is the position index set in onApplications, not an
     * application type, so the third entry reports 2; a reordered collection changes which id maps
     * to which app.
     */
    val appAdapter: AppAdapter = AppAdapter(
        itemClickListener = { _, item -> viewModel.onApplicationButtonClicked(item.id) }
    )

    init {
        binding.moreAppsList.apply {
            adapter = appAdapter

            addItemDecoration(
                DividerItemDecorationSpacing(context, null).apply {
                    setDrawable(
                        checkNotNull(ContextCompat.getDrawable(context, R.drawable.list_divider))
                    )
                }
            )
        }

        // The observation is tied to owner, so updates stop with that lifecycle; each emission
        // rebuilds the whole list.
        viewModel.applications.observe(owner) { onApplications(it) }
    }

    private fun onApplications(applications: Collection<OtherApplication>) {
        // The collection's iteration order fixes each item's index and therefore its id; an empty
        // collection submits an empty list.
        appAdapter.submitList(
            applications.mapIndexed { index, application ->
                MoreAppsListItem(
                    id = index,
                    name = when (application) {
                        is Account -> R.string.apps_account
                        is EvlevelDownload -> R.string.apps_download_name
                        is EvlevelNetwork -> R.string.apps_network_name
                        is EvlevelSecurity -> R.string.apps_security_name
                        is Oqee -> R.string.apps_oqee_name
                    },
                    icon = when (application) {
                        is Account -> R.drawable.app_icon_account
                        is EvlevelDownload -> R.drawable.app_icon_download
                        is EvlevelNetwork -> R.drawable.app_icon_network
                        is EvlevelSecurity -> R.drawable.app_icon_security
                        is Oqee -> R.drawable.app_icon_oqee
                    },
                    description = when (application) {
                        is Account -> R.string.apps_account_description
                        is EvlevelDownload -> R.string.apps_download_description
                        is EvlevelNetwork -> R.string.apps_network_description
                        is EvlevelSecurity -> R.string.apps_security_description
                        is Oqee -> R.string.apps_oqee_description
                    },
                    button = if (application.isInstalled) {
                        // Installed apps get an "open" button in the plain small style.
                        ButtonUi(
                            text = R.string.apps_button_open,
                            styleAttr = R.attr.materialButtonSmallStyle
                        )
                    } else {
                        // Apps not installed get a "download" button in the emphasized small
                        // style.
                        ButtonUi(
                            text = R.string.apps_button_download,
                            styleAttr = R.attr.materialButtonSmallEmphasisStyle
                        )
                    }
                )
            }
        )
    }
}

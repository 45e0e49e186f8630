/*
 * Hosts the RAID format warning screen. It resets the toolbar and passes the view and view model
 * to RaidFormatWarningViewHolder. When the view model emits next, it navigates to the format-name
 * step. The view model is scoped to this fragment. The box id and RAID configuration received as
 * navigation arguments are forwarded unchanged to the next destination.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.raid.format.warning.viewmodel.RaidFormatWarningViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class RaidFormatWarningFragment : Hilt_RaidFormatWarningFragment() {

    private val viewModel by viewModels<RaidFormatWarningViewModel>()
    private val args by navArgs<RaidFormatWarningFragmentArgs>()

    override val fragmentLayout = R.layout.onboarding_raid_format_warning_fragment

    override val setCurrentScreen
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_raid_create_title, true)

        // No reference is kept; the holder is given viewLifecycleOwner rather than the fragment as
        // its owner.
        RaidFormatWarningViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // Observing with viewLifecycleOwner stops observers from piling up when the view is
        // recreated while the fragment survives.
        viewModel.next.observe(viewLifecycleOwner) {
            navigateSafe(
                RaidFormatWarningFragmentDirections.actionRaidFormatWarningToRaidFormatName(
                    boxId = args.boxId,
                    raidConfig = args.raidConfig
                )
            )
        }
    }
}

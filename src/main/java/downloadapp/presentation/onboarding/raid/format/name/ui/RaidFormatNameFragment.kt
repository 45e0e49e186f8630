/*
 * Shows the RAID naming step of onboarding and binds its layout through RaidFormatNameViewHolder.
 * When the view model emits on next, the emitted value is joined with the disk ids and RAID type
 * from the navigation arguments into a RaidConfiguration. The fragment then navigates to the
 * format progress screen, passing the box id along.
 */
package downloadapp.presentation.onboarding.raid.format.name.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.format.name.viewmodel.RaidFormatNameViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
internal class RaidFormatNameFragment : Hilt_RaidFormatNameFragment() {

    private val args: RaidFormatNameFragmentArgs by navArgs()
    private val viewModel: RaidFormatNameViewModel by viewModels()

    override val fragmentLayout: Int = R.layout.onboarding_raid_format_name_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_raid_create_title, true)
        RaidFormatNameViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observed with the view lifecycle owner, so the callback is removed when the view is
        // destroyed; the emitted value becomes the third RaidConfiguration field.
        viewModel.next.observe(viewLifecycleOwner) {
            val raidConfiguration = RaidConfiguration(
                args.raidConfig.diskIds,
                args.raidConfig.raidType,
                it,
            )
            navigateSafe(
                RaidFormatNameFragmentDirections.actionRaidFormatNameToRaidFormatProgress(
                    args.boxId,
                    raidConfiguration,
                ),
            )
        }
    }
}

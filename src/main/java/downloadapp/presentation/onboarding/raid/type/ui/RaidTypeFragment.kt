/*
 * Shows the raid-type onboarding step as an app-bar dialog. Init sets the toolbar title, hands the
 * container view, view lifecycle and view model to RaidTypeViewHolder, and closes the dialog on
 * quit.
 */
package downloadapp.presentation.onboarding.raid.type.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.raid.type.viewmodel.RaidTypeViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
class RaidTypeFragment : Hilt_RaidTypeFragment() {

    override val fragmentLayout = R.layout.onboarding_raid_type_fragment

    private val viewModel: RaidTypeViewModel by viewModels()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {

        initializeToolbar(title = R.string.onboarding_raid_type_title)

        RaidTypeViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observing with the view lifecycle stops quit events from reaching a destroyed view, so
        // dismiss runs only while the view exists.
        viewModel.quit.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}

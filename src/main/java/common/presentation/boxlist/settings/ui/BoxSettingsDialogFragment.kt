/*
 * Shows the settings of one box in a dialog and connects BoxSettingsViewModel's observable state
 * to the toolbar, the form and navigation. init sets up the toolbar, a destructive menu that calls
 * the view model's delete handler, the form view holder and a loading holder driven by
 * requestStatus. The toolbar title follows each settings emission, and each route decides whether
 * to return a result or move to the injected entry point. Quitting is blocked only while
 * canValidate is true.
 */
package common.presentation.boxlist.settings.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import common.presentation.boxlist.settings.model.Route
import common.presentation.boxlist.settings.viewmodel.BoxSettingsViewModel
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.menu.DestructiveMenuProvider
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxSettingsDialogFragment : Hilt_BoxSettingsDialogFragment() {

    override val bottomInsetViewId = R.id.boxSettingsSaveButton
    override val fragmentLayout = R.layout.box_settings_fragment
    override val useDefaultAppBar = false

    private val args by navArgs<BoxSettingsDialogFragmentArgs>()

    private val viewModel: BoxSettingsViewModel by viewModels()

    @Inject
    lateinit var appEntryPoint: NavDirections

    /**
     * A null canValidate, before the view model publishes a value, also allows quitting.
     */
    override fun canQuit(): Boolean = viewModel.canValidate.value != true

    /**
     * The base class receives the view model's own function reference, so screen tracking is
     * routed to the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(toolbarId = R.id.mainToolbar)
        configureMenuProvider(
            DestructiveMenuProvider(
                context = requireContext(),
                onMenuAction = viewModel::onDeleteButtonClicked
            )
        )

        with(viewModel) {
            // Both holders are built only for their side effects, and neither reference is kept
            // here.
            BoxSettingsViewHolder(containerView, viewLifecycleOwner, viewModel)
            BlockingActionLoadingViewHolder(requireView(), viewLifecycleOwner, requestStatus)

            boxSettings.observe(viewLifecycleOwner) { boxSettings ->
                val defaultName = boxSettings.defaultName
                // An empty custom name falls back to the box's default name
                val customName = boxSettings.customName.ifEmpty { defaultName }
                // The title is reset on every emission, so with an empty custom name and default
                // "Box A" the title reads "Box A".
                resetToolbar(customName)
            }

            route.observe(viewLifecycleOwner, ::onRoute)
        }
    }

    /**
     * Every Route value is handled here. BACK reports success to the caller, while
     * APP_START leaves through the injected directions without setting any
     * result.
     */
    private fun onRoute(route: Route) {
        when (route) {
            Route.BACK -> {
                // The result is set before dismissing, so the caller listening on its own
                // resultKey receives true.
                setNavigationResult(args.resultKey, true)
                dismiss()
            }
            Route.APP_START -> {
                navigateSafe(appEntryPoint)
            }
        }
    }
}

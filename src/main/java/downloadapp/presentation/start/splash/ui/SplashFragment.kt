/*
 * Shows the splash layout, records whether the device is in night or light mode as the
 * "color_mode" analytics user property, and then waits for the view model's timeout event. When
 * that event arrives, it navigates to the router with isFromLauncher set to true.
 */
package downloadapp.presentation.start.splash.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.viewModels
import common.domain.analytics.application.AnalyticsDayNightValue
import common.domain.analytics.common.model.AnalyticsParam
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.start.splash.viewmodel.SplashViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    override val fragmentLayout: Int = R.layout.splashscreen
    override val useDefaultAppBar = false
    private val viewModel: SplashViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {

        // Analytics: enregistrement du user property color_mode
        val isNightMode = ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        // Only the bits under UI_MODE_NIGHT_MASK are compared, and only UI_MODE_NIGHT_YES counts
        // as night, so an undefined night mode is reported as LightMode.
        viewModel.statUseCase.repository.setUserProperty(
            AnalyticsParam(
                "color_mode",
                if (isNightMode) {
                    AnalyticsDayNightValue.NightMode
                } else {
                    AnalyticsDayNightValue.LightMode
                },
            ),
        )

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, and the
        // single event means navigation is triggered at most once per emission.
        viewModel.timeout.observe(viewLifecycleOwner, {
            navigateSafe(
                SplashFragmentDirections.ActionSplashToRouter(true)
            )
        })
    }
}

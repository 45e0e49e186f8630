/*
 * Reports the screen being shown to analytics through the injected use case, always tagged with
 * the fixed label "shareLinkActions".
 */
package downloadapp.presentation.share.action.viewmodel

import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.share.AnalyticsShareUseCase
import kotlin.reflect.KClass

internal class ShareLinkActionsViewModel(val statUseCase: AnalyticsShareUseCase) : ViewModel() {

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "shareLinkActions")
    }
}

/*
 * Dispatches a click on classId. A value of 0 treats target as a DismissibleWarningViewHolder and
 * runs its onAction. Any other value treats target as a SecuritySettingsViewModel. A target of a
 * different type makes the cast throw ClassCastException.
 */
package fr.evlevel.lib.ui.components.warning.ui

import android.view.View

import common.domain.analytics.common.model.AnalyticsBooleanValue
import common.domain.analytics.common.model.AnalyticsParam
import common.presentation.more.security.settings.viewmodel.SecuritySettingsViewModel

// Click listener shared by the warning card action button (0) and the security settings delete action.
class WarningActionOrLockDeleteClickListener(
    private val classId: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as DismissibleWarningViewHolder).onAction()
            else -> {
                val viewModel = target as SecuritySettingsViewModel
                // Posts null to the view model's delete LiveData, then records the has_locking
                // analytics user property as false.
                viewModel._delete.setValue(null)
                viewModel.statsUseCase.repository.setUserProperty(
                    AnalyticsParam("has_locking", AnalyticsBooleanValue.False)
                )
            }
        }
    }
}

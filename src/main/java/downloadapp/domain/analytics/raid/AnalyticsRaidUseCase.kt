/*
 * Reports RAID wizard analytics: screen views, the number of RAIDs as a user property, and wizard
 * actions as clicks.
 */
package downloadapp.domain.analytics.raid

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import kotlin.reflect.KClass

class AnalyticsRaidUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    fun setCurrentScreen(screenClass: KClass<*>, vararg screenId: String) =
        repository.setCurrentScreen(screenClass, *screenId)

    fun setRaidCount(count: Int) = repository.setUserProperty(count, "number_raid")

    /**
     * Sends the action's name together with "raidWizard" as a click event.
     */
    fun trackAction(action: WizardActionDownloadAppStat) = repository.onClick("raidWizard", action.name)
}

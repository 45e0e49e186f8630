/*
 * Forwards screen-view reports for the share flow to the shared analytics repository, passing the
 * screen class and any screen ids unchanged.
 */
package downloadapp.domain.analytics.share

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import kotlin.reflect.KClass

class AnalyticsShareUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    fun setCurrentScreen(screenClass: KClass<*>, vararg screenId: String) =
        repository.setCurrentScreen(screenClass, *screenId)
}

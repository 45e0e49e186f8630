/*
 * Delegates every AnalyticsRepository method to the given AnalyticsRepositoryImpl and exposes the
 * same object as a field.
 */
package common.domain.analytics.start

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsPasswordUseCase(
    repository: AnalyticsRepositoryImpl
) : AnalyticsRepository by repository {

    val repository: AnalyticsRepository = repository
}

/*
 * Implements AnalyticsRepository by forwarding every call to the given AnalyticsRepositoryImpl,
 * which is also exposed as a field.
 */
package common.domain.analytics.box.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsBoxUseCase(
    repository: AnalyticsRepositoryImpl
) : AnalyticsRepository by repository {

    val repository: AnalyticsRepository = repository
}

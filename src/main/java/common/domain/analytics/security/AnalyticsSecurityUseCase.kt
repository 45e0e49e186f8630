/*
 * Forwards all AnalyticsRepository calls to the supplied AnalyticsRepositoryImpl and also exposes
 * that instance as a field.
 */
package common.domain.analytics.security

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsSecurityUseCase(
    repository: AnalyticsRepositoryImpl
) : AnalyticsRepository by repository {

    val repository: AnalyticsRepository = repository
}

/*
 * Exposes an AnalyticsRepositoryImpl as AnalyticsRepository without implementing or forwarding
 * that interface itself.
 */
package common.domain.analytics.brandapps

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsBrandApplicationsUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository
}

/*
 * Only holds the analytics repository as a public field; it defines no reporting methods of its
 * own.
 */
package downloadapp.domain.analytics.more

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsMoreUseCase(
    repository: AnalyticsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

}

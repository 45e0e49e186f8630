package downloadapp.domain.analytics.share

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsShareUseCase(
    repository: AnalyticsRepositoryImpl
) {

    /**
     * Members reach analytics only through the AnalyticsRepository interface.
     */
    val repository: AnalyticsRepository = repository

}

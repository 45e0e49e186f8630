package downloadapp.domain.analytics.raid

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsRaidUseCase(
    repository: AnalyticsRepositoryImpl
) {

    /**
     * The concrete repository is narrowed here to the AnalyticsRepository interface.
     */
    val repository: AnalyticsRepository = repository

}

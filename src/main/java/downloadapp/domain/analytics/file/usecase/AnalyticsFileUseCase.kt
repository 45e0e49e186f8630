package downloadapp.domain.analytics.file.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsFileUseCase(
    repository: AnalyticsRepositoryImpl
) {

    /**
     * Stored as the domain interface, not the concrete AnalyticsRepositoryImpl.
     */
    val repository: AnalyticsRepository = repository

}

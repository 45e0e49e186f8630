package downloadapp.domain.analytics.vpn.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository

class AnalyticsVpnClientUseCase(
    repository: AnalyticsRepositoryImpl
) {

    /**
     * Exposes only the interface type of the injected implementation.
     */
    val repository: AnalyticsRepository = repository

}

/*
 * Reports the welcome screen display through the analytics repository and also exposes a system
 * services repository as a public field.
 */
package downloadapp.domain.analytics.start

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.data.system.repository.SystemServicesRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import common.domain.system.repository.SystemServicesRepository

class AnalyticsStartUseCase(
    repository: AnalyticsRepositoryImpl,
    systemServicesRepository: SystemServicesRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    val systemServicesRepository: SystemServicesRepository = systemServicesRepository

    /**
     * Sends a display event named "welcome".
     */
    fun onDisplayWelcome() = repository.onDisplay("welcome")
}

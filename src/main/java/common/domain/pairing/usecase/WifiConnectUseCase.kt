/*
 * Holds a Wi-Fi repository, exposing the base implementation only through the LocalWifiRepository
 * interface.
 */
package common.domain.pairing.usecase

import common.data.localwifi.repository.LocalWifiRepositoryBaseImpl
import common.domain.pairing.repository.LocalWifiRepository

class WifiConnectUseCase(
    baseRepository: LocalWifiRepositoryBaseImpl
) {
    val repository: LocalWifiRepository = baseRepository
}

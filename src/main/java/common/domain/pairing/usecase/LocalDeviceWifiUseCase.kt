package common.domain.pairing.usecase

import common.data.localwifi.repository.LocalWifiRepositoryBaseImpl
import common.domain.pairing.repository.LocalWifiRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class LocalDeviceWifiUseCase(
    baseRepository: LocalWifiRepositoryBaseImpl,
) {
    val repository: LocalWifiRepository = baseRepository

    // Polls every second until Wi-Fi is enabled; false if that takes longer than 5 seconds.
    suspend fun waitForWifi(): Boolean = coroutineScope {
        // withTimeoutOrNull gives null only on timeout, so a non-null result means Wi-Fi was
        // enabled in time; detection can lag the change by up to a second.
        withTimeoutOrNull(5000L) {
            while (repository.isEnabled().not()) {
                delay(1000L)
            }
        } != null
    }

    // Waits while a Wi-Fi connection is still being set up; false if that takes longer than 5 seconds.
    suspend fun waitIfWifiIsConnecting(): Boolean = coroutineScope {
        withTimeoutOrNull(5000L) {
            // The first check runs only after one second, so this always suspends at least that
            // long, even when nothing is connecting.
            delay(1_000L)
            while (repository.isConnecting() && repository.isConnected().not()) {
                delay(1_000L)
            }
        } != null
    }
}

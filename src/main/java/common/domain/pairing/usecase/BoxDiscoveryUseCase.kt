package common.domain.pairing.usecase

import common.data.box.repository.BoxDiscoveryRepositoryImpl
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxDiscoveryRepository
import fr.evlevel.lib.core.extension.lifecycle.periodicEmit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

class BoxDiscoveryUseCase(
    boxDiscoveryRepository: BoxDiscoveryRepositoryImpl
) {
    val boxDiscoveryRepository: BoxDiscoveryRepository = boxDiscoveryRepository

    private companion object {
        private const val FIVE_SECONDS = 5_000L
        private const val DELAY_BETWEEN_ATTEMPTS = 500L
    }

    /**
     * Discovers a !BOX, retrying after a failed attempt until one succeeds or the timeout expires
     *
     * @return a [BoxModel] or null if no box available.
     */
    suspend fun discoverBox(): BoxModel? = withTimeoutOrNull(FIVE_SECONDS) {
        var box: BoxModel? = null

        // Stops after the first attempt that does not throw, even when it found no box. Failures
        // retry every 500 ms until 5 s have passed.
        while (true) {
            try {
                // coroutineScope rethrows a failed child here, so the catch can retry without
                // cancelling the outer timeout block.
                box = coroutineScope {
                    boxDiscoveryRepository
                        .discoverBoxes()
                        .firstOrNull()
                }
                break
            } catch (exception: Exception) {
                // If the timeout has cancelled the block, delay throws again and the loop ends.
                delay(DELAY_BETWEEN_ATTEMPTS)
            }
        }

        // Null when the finishing attempt found no box. withTimeoutOrNull also yields null after 5
        // s.
        box
    }

    /**
     * Periodically runs [discoverBox] and emits its result
     */
    fun refreshLocalBoxFlow(): Flow<BoxModel?> = flow {
        periodicEmit(
            intervalMs = 2_000,
            onError = { null },
            function = { discoverBox() }
        )
    }
}

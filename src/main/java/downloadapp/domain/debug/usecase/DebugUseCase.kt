package downloadapp.domain.debug.usecase

import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.domain.debug.repository.DebugRepository
import java.util.UUID

/**
 * Takes concrete implementations but keeps them typed as their interfaces, so the class body only
 * calls interface members.
 */
class DebugUseCase(
    debugRepository: DebugRepositoryNoOp,
    boxRepository: BoxRepositoryImpl,
) {
    private val debugRepository: DebugRepository = debugRepository
    private val boxRepository: BoxRepository = boxRepository

    suspend fun createMockBox(boxHost: String, boxPort: Int, boxName: String) {
        // Each call produces a new id, so repeated calls yield distinct mock boxes.
        val boxId = UUID.randomUUID().toString()
        val mockBox = BoxModel(
            id = boxId,
            name = boxName,
            defaultName = "Mock box",
            model = BoxModel.Type.UNKNOWN,
            isLocal = false,
            isPaired = true
        )
        // The box is stored first; the configuration, API version refresh and token calls that
        // follow are all keyed by mockBox.id.
        boxRepository.putBox(mockBox)

        boxRepository.putConfiguration(
            mockBox.id,
            BoxConnectionConfiguration(boxHost, boxPort)
        )
        boxRepository.refreshApiVersion(boxId = mockBox.id)
        boxRepository.setAppToken(mockBox.id)
    }
}

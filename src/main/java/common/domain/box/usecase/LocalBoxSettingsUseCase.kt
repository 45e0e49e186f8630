package common.domain.box.usecase

import common.data.boxstore.repository.BoxRepositoryImpl
import common.data.connexion.repository.ConnectionRepositoryImpl
import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import common.domain.box.repository.ConnectionRepository

import kotlinx.coroutines.coroutineScope

class LocalBoxSettingsUseCase(
    boxRepository: BoxRepositoryImpl,
    connectionRepository: ConnectionRepositoryImpl,
) {
    /**
     * Concrete implementations are taken but held only through their interfaces.
     */
    private val boxRepository: BoxRepository = boxRepository
    private val connectionRepository: ConnectionRepository = connectionRepository

   suspend fun isPortValid(boxId: String, port: Int): Boolean {
        // Falls back to the full port range when the box's range can't be fetched
        val range: IntRange = coroutineScope {
            try {
                connectionRepository.getRemoteAccessPortRange(boxId)
            } catch (ignore: Exception) {
                IntRange(0, 65535)
            }
        }
        // Both ends are inclusive: with the fallback range, 0 and 65535 pass, while -1 and 65536
        // fail.
        return port in range
    }

    fun putBox(box: BoxModel) = boxRepository.putBox(box)

    fun getBox(boxId: String): BoxModel = boxRepository.getBox(boxId)

    /**
     * The domain and port the box is reached at.
     */
    fun getConfiguration(boxId: String): BoxConnectionConfiguration = boxRepository.getConfiguration(boxId)

    fun putConfiguration(boxId: String, configuration: BoxConnectionConfiguration) =
        boxRepository.putConfiguration(boxId, configuration)

    fun deleteBox(boxId: String) = boxRepository.deleteBox(boxId)

    /**
     * The remote access ports the box accepts, both ends inclusive.
     */
    suspend fun getValidPortRange(boxId: String): IntRange = connectionRepository.getRemoteAccessPortRange(boxId)
}

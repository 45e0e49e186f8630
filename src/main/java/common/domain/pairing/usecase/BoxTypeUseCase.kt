package common.domain.pairing.usecase

import common.data.box.mapper.BoxModelTypeToData
import common.data.box.repository.BoxDiscoveryRepositoryImpl
import common.domain.box.model.BoxModel
import common.domain.pairing.repository.BoxPairingSettingsRepository
import downloadapp.data.configuration.repository.AppConfigurationRepository
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class BoxTypeUseCase(
    boxDiscoveryRepository: BoxDiscoveryRepositoryImpl,
    val boxTypeList: Array<BoxModel.Type>,
    settingsRepository: AppConfigurationRepository
) {
    /**
     * Exposes AppConfigurationRepository only as BoxPairingSettingsRepository, so users see only
     * lastPairingBoxType.
     */
    val settingsRepository: BoxPairingSettingsRepository = settingsRepository

    fun setLastPairingBoxType(type: BoxModel.Type) = settingsRepository.setLastPairingBoxType(type)

    /**
     * The app works with the box types the box client library targets an API version for; the
     * others (the library has no model names for them) are not supported.
     */
    fun isBoxTypeSupported(type: BoxModel.Type): Boolean {
        val targetApiVersion = EvlevelOsService.targetApiVersion ?: return false
        return try {
            BoxModelTypeToData()(type).any { it in targetApiVersion }
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}

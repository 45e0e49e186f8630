package common.domain.pairing.usecase

import common.data.box.repository.BoxDiscoveryRepositoryImpl
import common.domain.box.model.BoxModel
import common.domain.pairing.repository.BoxPairingSettingsRepository
import downloadapp.data.configuration.repository.AppConfigurationRepository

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
}

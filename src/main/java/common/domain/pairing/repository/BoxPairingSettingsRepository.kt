package common.domain.pairing.repository

import common.domain.box.model.BoxModel

/**
 * Keeps the [BoxModel.Type] of the !BOX that was paired recently
 */
interface BoxPairingSettingsRepository {
    /**
     * Nullable, so readers must handle the case where no box type is stored.
     */
    fun getLastPairingBoxType(): BoxModel.Type?
    fun setLastPairingBoxType(type: BoxModel.Type)
}

/*
 * Resolves which box type the pairing screens show. An in-memory value is normally returned as is.
 * When that value is the PERSISTED marker, the type is instead read from the settings repository
 * held by the use case; setLastPairingBoxType must therefore have stored a type before then, or
 * the read throws.
 */
package common.presentation.pairing.common.viewmodel

import common.domain.box.model.BoxModel
import common.domain.pairing.usecase.BoxTypeUseCase
import common.presentation.common.model.BoxType

class BoxTypeHandler(val useCase: BoxTypeUseCase) {

    @JvmField
    var savedBoxType: BoxType = BoxType.UNKNOWN

    /**
     * Remembers the type of the box being paired, for the next pairing.
     */
    fun setLastPairingBoxType(type: BoxModel.Type) = useCase.setLastPairingBoxType(type)

    /**
     * Example: with savedBoxType PERSISTED and a stored V8_ILIAD, this returns V8; with
     * savedBoxType MINI it returns MINI without touching the repository.
     */
    fun getSavedBoxType(): BoxType = savedBoxType
        .takeIf { it == BoxType.PERSISTED }
        ?.run {
            // error throws IllegalStateException, so a missing persisted type fails loudly instead
            // of falling back to UNKNOWN.
            val boxType = useCase.settingsRepository.getLastPairingBoxType() ?: error("Box type has not been persisted")
            when (boxType) {
                BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
                BoxModel.Type.MINI -> BoxType.MINI
                BoxModel.Type.DELTA -> BoxType.DELTA
                BoxModel.Type.ONE -> BoxType.ONE
                // UNKNOWN, CRYSTAL and _4G map to UNKNOWN.
                BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
                else -> BoxType.UNKNOWN
            }
        }
        ?: savedBoxType
}

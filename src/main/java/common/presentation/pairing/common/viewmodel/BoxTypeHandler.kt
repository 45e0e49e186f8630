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
     * Only PERSISTED triggers a repository lookup. Any other saved value is returned unchanged.
     */
    fun getSavedBoxType(): BoxType = savedBoxType
        .takeIf { it == BoxType.PERSISTED }
        ?.run {
            // Throws IllegalStateException when the value is PERSISTED but nothing was stored.
            val boxType = useCase.settingsRepository.getLastPairingBoxType() ?: error("Box type has not been persisted")
            // Mapped by position of the persisted box type
            when (boxType.ordinal) {
                0 -> BoxType.REVOLUTION
                1 -> BoxType.MINI
                2 -> BoxType.DELTA
                3 -> BoxType.ONE
                // Ordinal 4 and anything above 6 map to UNKNOWN. Reordering the persisted enum
                // silently changes this mapping.
                5, 6 -> BoxType.V8
                else -> BoxType.UNKNOWN
            }
        }
        ?: savedBoxType
}

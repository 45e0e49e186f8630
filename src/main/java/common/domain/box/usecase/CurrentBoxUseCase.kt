/*
 * Sets or reads the repository's current box.
 */
package common.domain.box.usecase

import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository

class CurrentBoxUseCase(boxRepository: BoxRepositoryImpl) {
    val boxRepository: BoxRepository = boxRepository

    /**
     * A non-null ID is first resolved to its stored box and then set as current, while null clears
     * the current box.
     */
    fun setCurrentBox(boxId: String?) {
        if (boxId != null) {
            boxRepository.setCurrentBox(boxRepository.getBox(boxId))
        } else {
            boxRepository.setCurrentBox(null)
        }
    }

    fun getCurrentBox(): BoxModel? = boxRepository.getCurrentBox()
}

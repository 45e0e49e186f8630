/*
 * Fetches the current box's default name and stores it back through the name repository.
 */
package common.domain.box.usecase

import common.domain.box.repository.BoxNameRepository
import common.domain.box.repository.BoxRepository

class BoxInfoUseCase(
	val boxRepository: BoxRepository,
	private val boxNameRepository: BoxNameRepository,
) {

	suspend fun refreshDefaultName() {
		val currentBox = boxRepository.getCurrentBox()
		// With no current box, or a box without an id, nothing is refreshed.
		val currentBoxId = currentBox?.id ?: return

		boxNameRepository.getBoxDefaultName(currentBoxId)?.let {
			boxNameRepository.updateBoxDefaultName(currentBoxId, it)
		}
	}
}

/*
 * Lists and deletes stored boxes, and returns only the external boxes whose model appears in the
 * given types.
 */
package common.domain.box.usecase

import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository

class BoxListUseCase(
	private val boxRepository: BoxRepository,
	private val boxTypeList: Array<BoxModel.Type>,
) {
	/**
	 * An empty type array filters out every external box.
	 */
	suspend fun getExternalBoxList(): List<BoxModel> =
		boxRepository.getExternalBoxList()
			.filter { boxTypeList.contains(it.model) }

	fun getBoxList(): List<BoxModel> = boxRepository.getBoxList()

	fun deleteBox(boxId: String) = boxRepository.deleteBox(boxId)
}

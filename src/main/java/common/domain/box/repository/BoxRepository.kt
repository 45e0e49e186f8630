package common.domain.box.repository

import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel

/**
 * Stores registered boxes, their per-box configurations and the current box; only
 * refreshApiVersion and getExternalBoxList suspend.
 */
interface BoxRepository {

	/**
	 * The configuration is stored by box id, separately from the BoxModel itself.
	 */
	fun getConfiguration(boxId: BoxId): BoxConnectionConfiguration
	/**
	 * Replaces any configuration already stored for boxId.
	 */
	fun putConfiguration(boxId: BoxId, configuration: BoxConnectionConfiguration)

	/**
	 * Return a list of registered boxes.
	 */
	fun getBoxList(): List<BoxModel>

	/**
	 * Retrieve a [BoxModel] with given [boxId].
	 */
	fun getBox(boxId: BoxId): BoxModel

	/**
	 * Update a [BoxModel]
	 */
	fun putBox(box: BoxModel)

	/**
	 * Delete a [BoxModel] with given [boxId]
	 */
	fun deleteBox(boxId: BoxId)

	/**
	 * Return a boolean if a box has been authorized or not.
	 */
	fun isBoxAuthorized(boxId: BoxId): Boolean

	/**
	 * Get the current box to interact with.
	 */
	fun getCurrentBox(): BoxModel?

	/**
	 * Set the current box to interact with.
	 */
	fun setCurrentBox(box: BoxModel?)

	/**
	 * Refresh the API version for a given [boxId]
	 */
	suspend fun refreshApiVersion(boxId: BoxId)

	/**
	 * Register a new application token for the box [boxId].
	 */
	fun setAppToken(boxId: BoxId)

	/**
	 * Retrieve the list of external boxes.
	 */
	suspend fun getExternalBoxList(): List<BoxModel>
}

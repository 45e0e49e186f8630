package common.domain.box.repository

/**
 * A null default name makes callers skip the update.
 */
interface BoxNameRepository {

	/**
	 * Update the default name of a box with [newName].
	 */
	fun updateBoxDefaultName(boxId: String, newName: String)

	/**
	 * Return the default name of a box.
	 */
	suspend fun getBoxDefaultName(boxId: String): String?
}

/*
 * Gives a box's current and required API versions, and starts its update.
 */
package common.domain.box.repository

import common.domain.box.model.ApiVersion

interface BoxUpdateRepository {
	suspend fun getBoxApiVersion(boxId: BoxId): ApiVersion
	fun getRequiredApiVersion(boxId: BoxId): ApiVersion
	suspend fun update(boxId: BoxId)
}

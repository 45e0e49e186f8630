/*
 * Checks whether one box is reachable by its id, or finds boxes as models.
 */
package common.domain.box.repository

import common.domain.box.model.BoxModel

interface BoxDiscoveryRepository {
	suspend fun isBoxReachable(boxId: BoxId): Boolean
	suspend fun discoverBoxes(): List<BoxModel>
}

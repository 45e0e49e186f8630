/*
 * Reports whether a box's API version meets a required one and pairs the box with an UP_TO_DATE or
 * NEED_UPDATE status. The repositories are taken as concrete implementations but kept under their
 * interface types. Version checks go through boxUpdateRepository, and the discovery repository is
 * used by the reboot-waiting flow.
 */
package common.domain.box.usecase

import common.data.box.repository.BoxDiscoveryRepositoryImpl
import common.data.box.repository.BoxUpdateRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.ApiVersion
import common.domain.box.model.BoxUpdate
import common.domain.box.repository.BoxDiscoveryRepository
import common.domain.box.repository.BoxRepository
import common.domain.box.repository.BoxUpdateRepository

class BoxUpdateUseCase(
    boxUpdateRepository: BoxUpdateRepositoryImpl,
    boxDiscoveryRepository: BoxDiscoveryRepositoryImpl,
    boxRepository: BoxRepositoryImpl,
    updateRepository: BoxUpdateRepositoryImpl,
) {
    val boxUpdateRepository: BoxUpdateRepository = boxUpdateRepository
    val boxDiscoveryRepository: BoxDiscoveryRepository = boxDiscoveryRepository
    val boxRepository: BoxRepository = boxRepository
    val updateRepository: BoxUpdateRepository = updateRepository

    suspend fun getBoxUpdateStatus(boxId: String, requiredApiVersion: ApiVersion?): BoxUpdate {
        return BoxUpdate(
            boxRepository.getBox(boxId),
            if (isBoxUpToDate(boxId, requiredApiVersion)) BoxUpdate.Status.UP_TO_DATE
            else BoxUpdate.Status.NEED_UPDATE
        )
    }

    suspend fun isBoxUpToDate(boxId: String, requiredApiVersion: ApiVersion?): Boolean {
        // A null requiredApiVersion, as the reboot-waiting flow passes, falls back to the version
        // the repository requires for this box. Equal versions count as up to date.
        val realRequiredApiVersion = requiredApiVersion ?: boxUpdateRepository.getRequiredApiVersion(boxId)
        return boxUpdateRepository.getBoxApiVersion(boxId) >= realRequiredApiVersion
    }

}

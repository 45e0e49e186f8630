package downloadapp.presentation.start.common.mapper

import common.domain.box.model.BoxStatus
import common.presentation.common.mapper.BoxModelToPresentation

import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.presentation.start.common.model.StartRoute
import downloadapp.presentation.start.common.model.StartRoute.BoxRoute
import downloadapp.presentation.start.common.model.StartRoute.BoxRoute.StorageSetup

/**
 * Picks the first start screen from the box state. Storage status only matters when the box is
 * OK.
 */
class BoxStatusToStartRoute : (BoxStatus, StorageStatus) -> StartRoute {

    override fun invoke(boxStatus: BoxStatus, storageStatus: StorageStatus): StartRoute {
        val state = boxStatus.state
        val boxModel = boxStatus.boxModel
        return when (state) {
            // A box in order reaches Home only when storage is OK. Every other storage status
            // leads to a setup step for the same box id.
            BoxStatus.State.OK -> when (val id = boxModel?.id) {
                null -> missingBox(state)
                else -> when (storageStatus) {
                    StorageStatus.NO_DISK -> StorageSetup.NoDisk(id)
                    // A disk without the main storage is routed the same way as an unpartitioned one.
                    StorageStatus.NO_PARTITION, StorageStatus.USER_MAIN_STORAGE_NOT_SET -> StorageSetup.ConfigureDisk(id)
                    StorageStatus.NO_MOUNTED_PARTITION -> StorageSetup.MountPartitions(id)
                    StorageStatus.OK -> BoxRoute.Home(id)
                }
            }
            BoxStatus.State.NEED_RIGHTS -> when (val id = boxModel?.id) {
                null -> missingBox(state)
                else -> BoxRoute.Permission(id)
            }
            BoxStatus.State.NO_BOX -> StartRoute.Pairing
            BoxStatus.State.NEED_UPDATE -> when (boxModel) {
                null -> missingBox(state)
                else -> {
                    val box = BoxModelToPresentation().invoke(box = boxModel)
                    BoxRoute.Update(box = box)
                }
            }
            // No current box falls back to the box list.
            BoxStatus.State.NO_CURRENT_BOX -> StartRoute.DEFAULT
        }
    }

    /**
     * Only called for states that need a box, when boxModel or its id is null. Returning Nothing
     * lets it stand in any branch.
     */
    private fun missingBox(state: BoxStatus.State): Nothing {
        throw IllegalStateException("Missing box in state $state")
    }
}

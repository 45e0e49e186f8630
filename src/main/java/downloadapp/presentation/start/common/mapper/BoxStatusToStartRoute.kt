package downloadapp.presentation.start.common.mapper

import common.domain.box.model.BoxStatus
import common.presentation.common.mapper.BoxModelToPresentation

import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.presentation.start.common.model.StartRoute
import downloadapp.presentation.start.common.model.StartRoute.BoxRoute
import downloadapp.presentation.start.common.model.StartRoute.BoxRoute.StorageSetup

/**
 * Picks the first start screen from the box state. Storage status only matters when the box is
 * CONNECTED.
 */
class BoxStatusToStartRoute : (BoxStatus, StorageStatus) -> StartRoute {

    override fun invoke(boxStatus: BoxStatus, storageStatus: StorageStatus): StartRoute {
        val state = boxStatus.state
        val boxModel = boxStatus.boxModel
        return when (state) {
            // A connected box reaches Home only when storage is Ready. Every other storage status
            // leads to a setup step for the same box id.
            BoxStatus.State.CONNECTED -> when (val id = boxModel?.id) {
                null -> missingBox(state)
                else -> when (storageStatus) {
                    StorageStatus.NeedDiskPermission -> StorageSetup.NoDisk(id)
                    // A lost disk is routed the same way as an unconfigured one.
                    StorageStatus.NeedDiskConfiguration, StorageStatus.DiskLost -> StorageSetup.ConfigureDisk(id)
                    StorageStatus.NeedPartitionsMount -> StorageSetup.MountPartitions(id)
                    StorageStatus.Ready -> BoxRoute.Home(id)
                }
            }
            BoxStatus.State.PERMISSION_REQUIRED -> when (val id = boxModel?.id) {
                null -> missingBox(state)
                else -> BoxRoute.Permission(id)
            }
            BoxStatus.State.REGISTERING -> StartRoute.Pairing
            BoxStatus.State.OFFLINE -> when (boxModel) {
                null -> missingBox(state)
                else -> {
                    val box = BoxModelToPresentation().invoke(model = boxModel)
                    BoxRoute.Update(box = box)
                }
            }
            // No usable box falls back to the box list.
            BoxStatus.State.NOT_AVAILABLE -> StartRoute.DEFAULT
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

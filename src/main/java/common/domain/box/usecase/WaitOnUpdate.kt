package common.domain.box.usecase

import common.domain.box.model.BoxUpdate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits UPDATING, waits for the box to reboot, then emits whether it is up to date
fun BoxUpdateUseCase.waitOnUpdate(id: String): Flow<BoxUpdate> = flow {
    var boxUpdate = BoxUpdate(boxRepository.getBox(id), BoxUpdate.Status.UPDATING)
    emit(boxUpdate)

    // Reachability is polled every 3 seconds. The flow only completes once the box has been seen
    // down and then up again.
    delay(3000)

    // First wait for box to go down
    while (boxDiscoveryRepository.isBoxReachable(id)) {
        delay(3000)
    }

    // Then wait for box to come back up
    delay(3000)
    while (!boxDiscoveryRepository.isBoxReachable(id)) {
        delay(3000)
    }

    // Passing null makes the check fetch the required version from the repository.
    val boxApi = isBoxUpToDate(id, null)

    boxUpdate = boxUpdate.copy(
        status = if (boxApi) BoxUpdate.Status.UP_TO_DATE
        else BoxUpdate.Status.NEED_UPDATE
    )
    emit(boxUpdate)
}

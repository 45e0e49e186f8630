package common.domain.box.usecase

import common.data.box.repository.AuthenticationRepositoryImpl
import common.data.box.repository.BoxUpdateRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.BoxStatus
import common.domain.box.model.Permissions
import common.domain.box.repository.AuthenticationRepository
import common.domain.box.repository.BoxRepository
import common.domain.box.repository.BoxUpdateRepository

/**
 * Checks run in order: update, then authorization, then permissions. The first match decides the
 * state.
 */
class BoxStatusUseCase(
    boxRepository: BoxRepositoryImpl,
    authenticationRepository: AuthenticationRepositoryImpl,
    updateRepository: BoxUpdateRepositoryImpl,
    val requiredPermissions: ArrayList<Permissions>
) {
    val boxRepository: BoxRepository = boxRepository
    val authenticationRepository: AuthenticationRepository = authenticationRepository
    val updateRepository: BoxUpdateRepository = updateRepository

    suspend fun getBoxStatus(currentBox: String?): BoxStatus {
        // Because the update check comes first, an outdated box reports NEED_UPDATE even when
        // unauthorized, and it is not deleted.
        val status = when {
            // Check if we need to update first
            currentBox != null && needsUpdate(currentBox) -> BoxStatus.State.NEED_UPDATE
            // Then check if there is an authorized box
            currentBox == null || !boxRepository.isBoxAuthorized(currentBox) -> {
                // Make sure boxes that aren't authorized can no longer be accessed
                if (currentBox != null) boxRepository.deleteBox(currentBox)
                // If user doesn't have any box left
                if (boxRepository.getBoxList().size == 0) BoxStatus.State.NO_BOX
                else BoxStatus.State.NO_CURRENT_BOX
            }
            // Then determine if we have access permission
            else -> authorizedStatus(currentBox)
        }

        // An unauthorized box has been removed by deleteBox, so no lookup runs for it.
        val boxRemoved = status == BoxStatus.State.NO_BOX || status == BoxStatus.State.NO_CURRENT_BOX
        return BoxStatus(if (currentBox != null && !boxRemoved) boxRepository.getBox(currentBox) else null, status)
    }

    /**
     * Determines the remaining steps `currentBox` needs in order to be self-sufficient access-wise
     *
     * @param currentBox ID of the current box
     * @return if all permissions in `requiredPermissions` are granted, returns `BoxStatus.State.OK`.
     *     - if any permission in `requiredPermissions` is missing, returns `BoxStatus.State.NEED_RIGHTS`
     */
    suspend fun authorizedStatus(currentBox: String): BoxStatus.State {
        return if (checkPermission(currentBox)) {
            BoxStatus.State.OK
        } else {
            // Current box is authorized but not permitted for this app
            BoxStatus.State.NEED_RIGHTS
        }
    }

    /**
     * Determines if `currentBox` meets all the permissions declared in `requiredPermissions`
     */
    suspend fun checkPermission(currentBox: String): Boolean {
        val permissions = authenticationRepository.getPermission(currentBox)
        for (perm in requiredPermissions) {
            // A missing or null entry counts as not granted. An empty requiredPermissions always
            // yields true.
            if (permissions[perm] != true)
                return false
        }
        return true
    }

    suspend fun needsUpdate(boxId: String): Boolean {
        val boxVersion = updateRepository.getBoxApiVersion(boxId)

        // Strictly less than, so equal versions need no update. This is the exact negation of
        // isBoxUpToDate's check.
        return boxVersion < updateRepository.getRequiredApiVersion(boxId)
    }

    fun isBoxAuthorized(boxId: String): Boolean = boxRepository.isBoxAuthorized(boxId)

    fun setCurrentBox(boxId: String) = boxRepository.setCurrentBox(boxRepository.getBox(boxId))
}

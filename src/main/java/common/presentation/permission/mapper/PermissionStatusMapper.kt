package common.presentation.permission.mapper

import common.presentation.permission.model.PermissionRequestResult
import common.presentation.permission.model.PermissionStatus

/**
 * The statuses of the permissions of one request: a single permission gives a [PermissionRequestResult.Single],
 * several a [PermissionRequestResult.Multiple] keeping their order.
 */
class PermissionStatusMapper : (Map<String, PermissionStatus>) -> PermissionRequestResult {

    override fun invoke(result: Map<String, PermissionStatus>): PermissionRequestResult =
        if (result.size == 1) {
            val (permission, status) = result.entries.first()
            PermissionRequestResult.Single(permission, status)
        } else {
            PermissionRequestResult.Multiple(result)
        }
}

/*
 * Models the outcome of a permission request as one permission or several, both read through the
 * same result map, and is Parcelable so it can travel in a Bundle.
 */
package common.presentation.permission.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PermissionRequestResult : Parcelable {
    @Parcelize
    class Single(val permission: String, val status: PermissionStatus) : PermissionRequestResult {
        override val result: Map<String, PermissionStatus>
            get() = mapOf(permission to status)
    }

    @Parcelize
    class Multiple(override val result: Map<String, PermissionStatus>) : PermissionRequestResult

    val result: Map<String, PermissionStatus>

    /**
     * True only when every status is GRANTED; an empty Multiple map also yields true.
     */
    val allPermissionsGranted: Boolean
        get() = result.values.all { it == PermissionStatus.GRANTED }
}

/*
 * Checks a set of permissions and supplies an Intent for the app's settings screen.
 */
package common.domain.system.repository

import android.content.Intent

interface PermissionRepository {
    fun arePermissionsGranted(permissions: Array<out String>): Boolean

    fun getAppSettingIntent(): Intent
}

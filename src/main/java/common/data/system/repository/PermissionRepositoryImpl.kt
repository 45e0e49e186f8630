/*
 * Checks runtime permissions against the app context and builds an intent that opens this app's
 * details page in system settings.
 */
package common.data.system.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

import common.domain.system.repository.PermissionRepository

class PermissionRepositoryImpl(
    private val context: Context,
) : PermissionRepository {
    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    override fun arePermissionsGranted(permissions: Array<out String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    override fun getAppSettingIntent(): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        return intent
    }
}

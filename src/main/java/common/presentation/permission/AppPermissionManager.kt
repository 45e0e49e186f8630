package common.presentation.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import common.presentation.permission.mapper.PermissionStatusMapper
import common.presentation.permission.model.PermissionRequestResult
import common.presentation.permission.model.PermissionStatus

/**
 * An [AppPermissionManager] launches a settings screen through an [Intent] and, once the user comes back,
 * reports through the callback whether each tracked permission is granted or denied.
 */
class AppPermissionManager(
    fragment: Fragment,
    private val callback: (PermissionRequestResult) -> Unit,
) {

    val settingsPermissionContracts = SettingsPermissionContracts()

    val resultMapper: PermissionStatusMapper = PermissionStatusMapper()

    /**
     * Registration runs as this property is initialised, so the manager must be built while the
     * fragment is still being created and not after it has started.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        settingsPermissionContracts,
        { permissions ->
            val context = fragment.requireContext()
            // LinkedHashMap keeps the statuses in the order of the tracked permissions.
            val map: MutableMap<String, PermissionStatus> = LinkedHashMap(permissions.size)
            // Each status is read from the system, because the result carries no per-permission
            // answer.
            permissions.forEach { permission -> map[permission] = if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.GRANTED else PermissionStatus.DENIED }
            callback(resultMapper(map))
        }
    )

    /**
     * Passes the given intent through unchanged and reports the tracked permissions back whatever
     * the settings screen returns.
     */
    class SettingsPermissionContracts : ActivityResultContract<Intent, List<String>>() {
        // internal mutable field that retains list of asked permissions
        var permissions: List<String> = emptyList()

        override fun createIntent(
            context: Context,
            input: Intent
        ): Intent {
            return input
        }

        // resultCode and intent are ignored. With an empty list, the callback gets an empty map.
        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): List<String> {
            // return list of asked permissions
            return permissions
        }
    }
}

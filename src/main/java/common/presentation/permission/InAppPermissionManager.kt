package common.presentation.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import common.presentation.permission.mapper.PermissionStatusMapper
import common.presentation.permission.model.PermissionRequestResult
import common.presentation.permission.model.PermissionStatus
import common.presentation.permission.viewmodel.InAppPermissionManagerViewModel

/**
 * An [InAppPermissionManager] requests runtime permissions and maps each result to one of 3 states.
 *
 * GRANTED - when permission is granted.
 *
 * DENIED - when permission is not granted but the user can be asked again.
 *
 * PERMANENTLY_DENIED - when permission is not granted and can no longer be requested in the app.
 * Users need to be redirected to settings.
 */
class InAppPermissionManager(
    private val fragment: Fragment,
    private val callback: (PermissionRequestResult) -> Unit,
) {

    val resultMapper: PermissionStatusMapper = PermissionStatusMapper()

    /**
     * Registration runs as this property is initialised, so the manager must be built while the
     * fragment is still being created.
     */
    private val launcher: ActivityResultLauncher<Array<String>> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result ->
            val statusMap: MutableMap<String, PermissionStatus> = LinkedHashMap(result.size)

            // The result has one entry per requested permission. The LinkedHashMap keeps that
            // order.
            result.forEach { (permissionName, isGranted) ->
                val status = when {
                    // Order matters: the rationale check must run before the saved flag. A
                    // permission with no saved flag (null) ends in DENIED and is never
                    // PERMANENTLY_DENIED.
                    isGranted -> PermissionStatus.GRANTED

                    // The system suggests showing a rationale, so the user can still be asked again
                    fragment.shouldShowRequestPermissionRationale(permissionName) -> PermissionStatus.DENIED

                    // No rationale to show: a saved false flag for this permission means it is permanently denied
                    viewModel.savedState.get(permissionName)?.not() == true -> PermissionStatus.PERMANENTLY_DENIED

                    else -> PermissionStatus.DENIED
                }

                statusMap[permissionName] = status
            }

            callback(resultMapper(result = statusMap))
        }
    )

    /**
     * Asks for [permissions]. Whether the system would show a rationale for each is saved first:
     * a permission refused with no rationale before nor after the request is one the system no
     * longer asks for.
     */
    fun requestPermissions(permissions: List<String>) {
        viewModel.savedState = permissions.associateWith { fragment.shouldShowRequestPermissionRationale(it) }
        launcher.launch(permissions.toTypedArray())
    }

    /**
     * The delegate resolves lazily on first use inside the callback, so declaring it after the
     * launcher is fine. It is scoped to this fragment.
     */
    private val viewModel: InAppPermissionManagerViewModel by fragment.viewModels()
}

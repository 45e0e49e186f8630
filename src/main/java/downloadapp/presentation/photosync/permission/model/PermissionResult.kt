/*
 * Outcome the permission dialog hands back to its caller as a navigation result.
 */
package downloadapp.presentation.photosync.permission.model

enum class PermissionResult {
    GRANTED, DENIED
}

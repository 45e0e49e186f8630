/*
 * Three statuses a permission can report, keeping PERMANENTLY_DENIED apart from plain DENIED.
 */
package common.presentation.permission.model

enum class PermissionStatus {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}

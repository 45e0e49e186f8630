/*
 * Models a password edit: a new value, removal, or keeping the current one.
 */
package downloadapp.domain.vpn.model

sealed interface VpnClientPasswordEdit {
    data class Changed(val value: String) : VpnClientPasswordEdit
    object Deleted : VpnClientPasswordEdit
    object Unchanged : VpnClientPasswordEdit
}

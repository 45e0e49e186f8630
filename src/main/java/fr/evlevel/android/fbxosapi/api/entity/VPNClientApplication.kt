/*
 * Holds whether an application sends its traffic through the VPN client.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNClientApplication(
        val useVpn: Boolean
) {
    companion object {
        const val KEY_DOWNLOADER = "fbxgrabberd"
    }
}

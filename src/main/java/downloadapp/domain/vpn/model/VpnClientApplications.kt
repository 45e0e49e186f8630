/*
 * Holds one flag per client application; the downloader is the only one so far.
 */
package downloadapp.domain.vpn.model

data class VpnClientApplications(
    val downloader: Boolean,
)

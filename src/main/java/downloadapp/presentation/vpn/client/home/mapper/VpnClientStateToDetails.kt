/*
 * Produces the optional secondary line under a VPN client: the connection date when it is up, a
 * fixed message for each disconnect error, and null otherwise. For the connected case it reads a
 * date pattern from string resources and formats the state's date with the device default locale.
 * The formatted text then becomes the only parameter of another string resource. The error cases
 * use resources with no parameters.
 */
package downloadapp.presentation.vpn.client.home.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.home.model.VpnClient
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource
import java.text.SimpleDateFormat
import java.util.Locale

class VpnClientStateToDetails(private val context: Context) : (VpnClient.State) -> ParametricStringUi? {
    /**
     * Branch order matters because when picks the first match. The Up case and the specific error
     * objects come before the broad Connected and Disconnected checks at the end; moving those
     * catch-all checks higher would hide every date and error message.
     */
    override fun invoke(state: VpnClient.State): ParametricStringUi? = when (state) {
        is VpnClient.State.Active.Connected.Up -> context.getString(
            R.string.vpn_client_details_date_format
        )
            .let { dateFormat ->
                SimpleDateFormat(dateFormat, Locale.getDefault()).format(state.date)
            }.let {
                // The formatted date is the one parameter filled into the details string. A new
                // SimpleDateFormat is built on each call, so no formatter instance is shared
                // between calls. Because the pattern is a string resource, translations can supply
                // their own pattern.
                ParametricStringUi(
                    stringRes = StringResource(R.string.vpn_client_details_date),
                    parameters = listOf(it),
                    formattedText = false
                )
            }

        // Each error object gets its own message resource with no parameters. These branches must
        // stay in step with the objects that VpnClientErrorToPresentation returns.
        VpnClient.State.Active.Disconnected.Error.Authentication -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_authentication),
            parameters = emptyList(),
            formattedText = false
        )

        VpnClient.State.Active.Disconnected.Error.Configuration -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_config),
            parameters = emptyList(),
            formattedText = false
        )

        VpnClient.State.Active.Disconnected.Error.Connection -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_connection),
            parameters = emptyList(),
            formattedText = false
        )

        VpnClient.State.Active.Disconnected.Error.Internal -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_internal),
            parameters = emptyList(),
            formattedText = false
        )

        VpnClient.State.Active.Disconnected.Error.Protocol -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_protocol),
            parameters = emptyList(),
            formattedText = false
        )

        VpnClient.State.Active.Disconnected.Error.Remote -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_remote),
            parameters = emptyList(),
            formattedText = false
        )

        // Resolv is the last error listed. Any Disconnected.Error not named above would fall into
        // the null branch below rather than fail to compile, as do Connecting, Down,
        // Disconnecting, WaitingWan and Inactive.
        VpnClient.State.Active.Disconnected.Error.Resolv -> ParametricStringUi(
            stringRes = StringResource(R.string.vpn_client_details_error_resolv),
            parameters = emptyList(),
            formattedText = false
        )

        is VpnClient.State.Active.Connected,
        is VpnClient.State.Active.Disconnected,
        VpnClient.State.Active.Disconnected.WaitingWan,
        VpnClient.State.Inactive -> null
    }
}

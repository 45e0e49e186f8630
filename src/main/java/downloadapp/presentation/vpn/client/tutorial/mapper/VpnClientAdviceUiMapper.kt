/*
 * Builds one tutorial page for an advice. It asks three mappers for resource ids for the title,
 * message and image, then resolves them against the held Context.
 */
package downloadapp.presentation.vpn.client.tutorial.mapper

import android.content.Context
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

internal class VpnClientAdviceUiMapper(
    private val context: Context
) : (VpnClientAdvice.Advice) -> AdviceUi.Page {

    private val vpnClientTitleMapper = VpnClientTitleMapper()
    private val vpnClientMessageMapper = VpnClientMessageMapper()
    private val imageMapper = VpnClientImageMapper()

    override fun invoke(advice: VpnClientAdvice.Advice): AdviceUi.Page {
        val title = context.getString(vpnClientTitleMapper(advice))
        // getText, unlike the getString used for the title, keeps any styled spans in the message
        // resource.
        val message = vpnClientMessageMapper(advice).let(context::getText)
        val image = AdviceUi.Page.Image(imageMapper(advice))

        // The layout params and the trailing Unit are the same for every advice; only the title,
        // message and image vary.
        return AdviceUi.Page(
            title,
            message,
            image,
            AdviceUi.Page.LayoutParams(WRAP_CONTENT, 0),
            Unit,
        )
    }
}

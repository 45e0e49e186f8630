/*
 * Assembles the status label for a client state from three mappers: text, background drawable and
 * a color pair. The pair's foreground becomes the text color and its background becomes the
 * background color.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.home.model.VpnClient
import downloadapp.presentation.vpn.client.home.model.VpnClientItem

class VpnClientStateToLabelUi : (VpnClient.State) -> VpnClientItem.LabelUi {
    private val textMapper = VpnClientStateToLabelText()
    private val bgMapper = VpnClientStateToLabelBackground()
    private val colorsMapper = VpnClientStateToLabelColors()

    override fun invoke(state: VpnClient.State): VpnClientItem.LabelUi {
        // The color pair is computed once and split across two fields.
        val colors = colorsMapper(state)

        return VpnClientItem.LabelUi(
            text = textMapper(state),
            textColor = colors.foreground,
            background = bgMapper(state),
            backgroundColor = colors.background,
        )
    }
}

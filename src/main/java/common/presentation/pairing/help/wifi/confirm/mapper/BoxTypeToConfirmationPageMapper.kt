/*
 * Maps each box model to a confirmation page that shows only the model's title string and one
 * picture, with no description or buttons. As an object implementing the function type, it can be
 * called directly or passed wherever a (BoxType) -> WifiHelpPageUi is expected.
 */
package common.presentation.pairing.help.wifi.confirm.mapper

import common.presentation.common.model.BoxType
import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import fr.evlevel.download.R

object BoxTypeToConfirmationPageMapper : (BoxType) -> WifiHelpPageUi {
    override fun invoke(boxType: BoxType): WifiHelpPageUi {
        // Any BoxType value not matched below falls to the else branch, which shows the
        // unknown-model title and image.
        return when (boxType) {
            BoxType.REVOLUTION -> WifiHelpPageUi(
                title = R.string.box_model_revolution,
                imageRes = R.drawable.ic_server_revolution_on,
                imageRaw = null,
                mainButton = null
            )
            BoxType.ONE -> WifiHelpPageUi(
                title = R.string.box_model_one,
                imageRes = R.drawable.ic_server_one_on,
                imageRaw = null,
                mainButton = null
            )
            // DELTA is the only model given a raw animation instead of a drawable. Since imageRes
            // is null, its picture appears only when the target view is a LottieAnimationView.
            BoxType.DELTA -> WifiHelpPageUi(
                title = R.string.box_model_delta,
                imageRes = null,
                imageRaw = R.raw.img_server_delta_ok,
                mainButton = null
            )
            BoxType.MINI -> WifiHelpPageUi(
                title = R.string.box_model_mini,
                imageRes = R.drawable.ic_server_mini_4k_on,
                imageRaw = null,
                mainButton = null
            )
            BoxType.V8 -> WifiHelpPageUi(
                title = R.string.box_model_v8,
                imageRes = R.drawable.ic_server_pop_sleep,
                imageRaw = null,
                mainButton = null
            )
            else -> WifiHelpPageUi(
                title = R.string.box_model_unknown,
                imageRes = R.drawable.ic_server_unknown,
                imageRaw = null,
                mainButton = null
            )
        }
    }
}

/*
 * Turns each WifiHelpPage variant into a WifiHelpPageUi made of string, drawable and style
 * resource ids. It is a function object, so it can be passed anywhere a (WifiHelpPage) ->
 * WifiHelpPageUi is expected. The when is exhaustive over the sealed hierarchy, so a new variant
 * will not compile until it gets a branch here.
 */
package common.presentation.pairing.help.wifi.connect.mapper

import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import common.presentation.pairing.help.wifi.connect.model.WifiHelpPage
import fr.evlevel.download.R

class WifiHelpPageToUi : (WifiHelpPage) -> WifiHelpPageUi {
    override fun invoke(wifiHelpPage: WifiHelpPage): WifiHelpPageUi {
        return when (wifiHelpPage) {
            is WifiHelpPage.Lcd.Pop -> {
                // The Pop page shows one fixed image through imageRes, not a pager list.
                WifiHelpPageUi(
                    title = R.string.help_wifi_connect_title,
                    desc = R.string.help_wifi_connect_desc_v8,
                    imageRes = R.drawable.img_wifi_connect_v8,
                    mainButton = R.string.help_wifi_connect_button_primary,
                )
            }
            is WifiHelpPage.Lcd.Other -> {
                // The button depends on the pager position. On the last page (index itemCount -
                // 1), it is the filled primary button; on every other page, it is an outlined
                // "next" button. For example, with itemCount 4, index 3 gives the primary button
                // and indexes 0 to 2 give "next". If itemCount is 0, no index matches, so "next"
                // is shown.
                val (primaryTextRes, primaryStyleRes) =
                    if (wifiHelpPage.selectedPageIndex == wifiHelpPage.itemCount - 1) {
                        R.string.help_wifi_connect_button_primary to R.attr.materialButtonStyle
                    } else {
                        R.string.next to R.attr.materialButtonOutlinedStyle
                    }
                WifiHelpPageUi(
                    title = R.string.help_wifi_connect_title,
                    desc = R.string.help_wifi_connect_desc_other_lcd,
                    imageContainer = listOf(
                        WifiHelpPageUi.ImageContainer(R.drawable.img_lcd_menu),
                        WifiHelpPageUi.ImageContainer(R.drawable.img_lcd_menu_wifi),
                        WifiHelpPageUi.ImageContainer(R.drawable.img_lcd_menu_wifi_qr_code),
                        WifiHelpPageUi.ImageContainer(R.drawable.img_lcd_menu_wifi_qr_code_display),
                    ),
                    mainButton = primaryTextRes,
                    mainButtonStyle = primaryStyleRes,
                )
            }
            // CustomerAccount is an object, so it is matched by equality without is. It sets no
            // description.
            WifiHelpPage.CustomerAccount -> {
                WifiHelpPageUi(
                    title = R.string.help_wifi_connect_title_customer_account,
                    imageRes = R.drawable.img_wifi_connect_customer_account,
                    mainButton = R.string.help_wifi_connect_button_primary_customer_account,
                )
            }
        }
    }
}

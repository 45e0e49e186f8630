/*
 * Tells which help page is shown: one LCD page, a paged LCD page with its position, or the
 * customer account page.
 */
package common.presentation.pairing.help.wifi.connect.model

sealed interface WifiHelpPage {

    sealed interface Lcd : WifiHelpPage {
        object Pop : Lcd
        data class Other(val selectedPageIndex: Int, val itemCount: Int) : Lcd
    }

    object CustomerAccount : WifiHelpPage
}

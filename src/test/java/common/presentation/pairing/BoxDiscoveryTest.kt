package common.presentation.pairing

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.widget.TextView

import fr.evlevel.download.R

import host.Phone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * B2, B3, B6: a box type chosen by hand: the app asks for Wi-Fi when it is off (the system panel is the device's part),
 * searches the network for the box, and when no box answers offers the help to join the box's Wi-Fi, down to the
 * customer account where its key is.
 */
@RunWith(RobolectricTestRunner::class)
class BoxDiscoveryTest {
    @get:Rule
    val app = TestApp()

    private fun chooseDelta(): Phone {
        val phone = app.startPairing()
        phone.waitFor("Delta box")
        phone.tap("Delta box")
        return phone
    }

    @Test
    fun `with Wi-Fi off the app asks for the Wi-Fi panel`() {
        val wifi = app.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION") wifi.isWifiEnabled = false
        val phone = chooseDelta()
        phone.waitFor("wifiActivationButton")
        assertEquals(R.id.wifiCheck, phone.destination())
        assertTrue(phone.shows(app.context.getString(R.string.pairing_wifi_activation_message)))

        phone.tap("wifiActivationButton")
        phone.waitUntil("the Wi-Fi panel asked for") { phone.outside.any { it.action == Settings.Panel.ACTION_WIFI } }
        assertEquals(R.id.wifiCheck, phone.destination())
    }

    @Test
    fun `no box on the network offers the Wi-Fi help, down to the customer account`() {
        app.box.stop()
        val phone = chooseDelta()
        phone.waitFor("boxNotDiscoveredHelpButton")
        assertEquals(R.id.boxNotDiscovered, phone.destination())
        assertTrue((phone.find("boxNotDiscoveredHeader") as TextView).text.isNotBlank())

        phone.tap("boxNotDiscoveredHelpButton")
        phone.waitFor("boxConfirmChoice")
        phone.tap("boxConfirmChoice")
        phone.waitFor("boxConnectMainButton")
        assertEquals(R.id.helpConnectBoxWifi, phone.destination())
        phone.tap("boxConnectMainButton")
        phone.waitUntil("the customer account opened") { phone.outside.any { it.data?.scheme == "https" } }
    }
}

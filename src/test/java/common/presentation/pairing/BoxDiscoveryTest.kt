package common.presentation.pairing

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView

import common.presentation.pairing.help.wifi.auth.ui.FallbackAuthBrowserActivity

import fr.evlevel.download.R

import host.Phone

import java.lang.reflect.Proxy
import java.util.Base64

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import testsupport.TestApp

/**
 * B2, B3, B6: a box type chosen by hand: the app asks for Wi-Fi when it is off (the system panel is the device's part),
 * searches the network for the box, and when no box answers offers the help to join the box's Wi-Fi, down to the
 * customer account where its key is, whose link back to the app joins the box's Wi-Fi.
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
    fun `no box on the network offers the Wi-Fi help, down to the customer account, whose link joins the box's Wi-Fi`() {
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
        // The phone has no browser: the app shows the account page itself.
        phone.waitUntil("the customer account opened") { phone.activity is FallbackAuthBrowserActivity }

        // The account page hands back the box's Wi-Fi in the app's link.
        val web = phone.all { it is WebView }.single() as WebView
        val json = """{"networks":[[{"ssid":"BoxWifi","key":"secret123","encryption":"wpa2_psk_ccmp"},[{"band":"2g4"}]]],"wifi_enable":1}"""
        val link = Uri.parse("fr.evlevel.download://wifi?wifiData=" + Base64.getEncoder().withoutPadding().encodeToString(json.toByteArray()))
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> link }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request as WebResourceRequest))
        val wifi = app.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        phone.waitUntil("the connect page, joining the box's Wi-Fi") {
            phone.destination() == R.id.helpConnectBoxWifi && wifi.networkSuggestions.any { it.ssid == "BoxWifi" }
        }
    }
}

/*
 * Exercises the VPN client screens of a paired app against TestApp's box. Each UI test opens the
 * More tab's VPN client list, works the list and its forms through Phone, and then checks the
 * box's own records through boxConfigs. boxConfigs keys the records by description, so two
 * configurations with the same description would show as one entry. The row helpers find a list
 * row by its title view and climb its parents to reach that row's buttons, and addVpn walks the
 * add flow up to the form of the chosen type. The last test calls the data mapper directly,
 * without any screen.
 */
package downloadapp.presentation.vpn

import android.content.Intent
import android.view.View
import android.widget.CompoundButton

import com.google.android.material.textfield.TextInputLayout

import downloadapp.data.vpn.mapper.PptpClientEncryptionToDomain
import downloadapp.domain.vpn.model.PptpAuthentication
import downloadapp.domain.vpn.model.PptpEncryptionMppe

import fr.evlevel.android.fbxosapi.api.entity.PptpAllowedAuth
import fr.evlevel.android.fbxosapi.api.entity.PptpEncryptionMppe as DataPptpEncryptionMppe

import host.Phone
import host.PhoneStorage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The VPN client configurations of the box, from the More tab: list, enable, delete, add OpenVPN, PPTP, WireGuard. */
@RunWith(RobolectricTestRunner::class)
class VpnClientTest {
    @get:Rule
    val app = TestApp()

    /**
     * Starts paired on the More tab and taps the VPN client entry once it shows; every UI test
     * begins from this list.
     */
    private fun openVpnClients(): Phone = app.startPaired("more").apply { tap(waitFor("VPN client")) }

    /** The configurations on the box, by description. */
    private fun boxConfigs(): Map<String, Map<*, *>> =
        app.box.vpnConfigs().map { it as Map<*, *> }.associateBy { it["description"] as String }

    /** The view of that id in the list row titled so. */
    private fun Phone.inRow(title: String, id: String): View {
        // single() requires exactly one view titled so with the id name title, so the test stops
        // here when a title is missing or repeated.
        var row: View = all { it is android.widget.TextView && it.text.toString() == title && idName(it) == "title" }.single()
        // Climbs from the title to the first ancestor that holds a view with the wanted id name,
        // which is the row containing both.
        while (all(row) { idName(it) == id }.isEmpty()) row = row.parent as View
        return all(row) { idName(it) == id }.first()
    }

    /** Waits for the list row titled so: the form, still shown till the box answers, shows that text in its field. */
    private fun Phone.waitForRow(title: String) = waitUntil("\"$title\" in the list") {
        // Requiring the id name title keeps the form's field, which shows the same text until it
        // closes, from ending the wait early.
        all { it is android.widget.TextView && it.text.toString() == title && idName(it) == "title" }.isNotEmpty()
    }

    private fun Phone.addVpn(type: String) {
        // Either button means the list has loaded; when both show, primaryButton is the one
        // tapped.
        waitUntil("the list loaded") { shows("primaryButton") || shows("addButton") }
        tap(if (shows("primaryButton")) "primaryButton" else "addButton")
        // The type picker lists types by label (PPTP, WireGuard, OpenVPN), so the label is waited
        // for and tapped before Next opens that type's form.
        tap(waitFor(type))
        tap("Next")
    }

    /** Whether the form's validate button (in the top window, over the type picker) can be tapped. */
    private fun Phone.validateEnabled() = all(windows().last()) { idName(it) == "validateButton" }.first().let { button ->
        button.isEnabled && all(button) { it is android.widget.Button }.all { it.isEnabled }
    }

    @Test
    fun `the list shows the box's configurations, one is enabled and another deleted on the box`() {
        // The configurations are put on the box before the list opens, so the screen reads them on
        // its first load; each body pairs a type with its matching conf object.
        app.box.addVpnConfig("""{"type":"pptp","description":"Office","conf_pptp":{"remote_host":"127.0.0.1","username":"me","password":"pw"}}""")
        app.box.addVpnConfig("""{"type":"wireguard","description":"Home","conf_wireguard":{"remote_addr":"127.0.0.1","remote_port":51820,"remote_public_key":"$KEY","local_priv_key":"$KEY","local_addr":[{"ip":"10.0.0.2","len":32}]}}""")
        val phone = openVpnClients()
        phone.waitFor("Office")
        phone.waitFor("Home")

        // The first wait reads the active flag on the box and the second the redrawn switch, so
        // the state is known to have reached the box before the screen is checked.
        phone.tap(phone.inRow("Office", "enable_switch"))
        phone.waitUntil("Office enabled on the box") { boxConfigs()["Office"]?.get("active") == true }
        phone.waitUntil("Office's switch on") { (phone.inRow("Office", "enable_switch") as CompoundButton).isChecked }

        phone.tap(phone.inRow("Home", "delete_button"))
        // Deleting asks for confirmation, and only the dialog's Delete button sends the request.
        phone.tap(phone.waitFor("Delete"))
        phone.waitUntil("Home gone from the box") { "Home" !in boxConfigs() }
        phone.waitUntil("Home gone from the list") { !phone.shows("Home") }
        // Only Office remains, so the delete removed no other configuration.
        assertEquals(setOf("Office"), boxConfigs().keys)
    }

    @Test
    fun `a PPTP configuration needs a server, with one it is added to the box and enabled`() {
        val phone = openVpnClients()
        phone.addVpn("PPTP")
        // waitFor only holds the test until the form shows; the let then hands type the id name
        // description.
        phone.type(phone.waitFor("description").let { "description" }, "Office")
        phone.type("userName", "me")
        phone.type("passwordCreate", "secret")
        // With description, user and password filled but the server still empty, validate stays
        // disabled.
        assertFalse("validate with an empty server", phone.validateEnabled())
        // Each of the four fields shows a hint that is neither null nor blank.
        assertTrue(listOf("description", "hostName", "userName", "passwordCreate").all { !(phone.find(it) as TextInputLayout).hint.isNullOrBlank() })

        phone.type("hostName", "127.0.0.1")
        phone.waitUntil("validate enabled") { phone.validateEnabled() }
        phone.tap("validateButton")

        // waitForRow holds until the form has closed and the new row exists, so the box has
        // answered before it is read.
        phone.waitForRow("Office")
        val conf = boxConfigs()["Office"]
        assertNotNull(conf)
        // The box's record keeps conf_pptp as a Gson JsonObject, hence the cast and asString.
        assertEquals("127.0.0.1", (conf!!["conf_pptp"] as com.google.gson.JsonObject)["remote_host"].asString)
        // The new configuration is also expected to be switched on, which can land after the row
        // appears, so it is polled.
        phone.waitUntil("the new configuration enabled") { boxConfigs()["Office"]?.get("active") == true }
    }

    @Test
    fun `a WireGuard configuration with a bad key is refused on the form, with a generated key it is added`() {
        val phone = openVpnClients()
        phone.addVpn("WireGuard")
        phone.type(phone.waitFor("ip_address").let { "ip_address" }, "10.0.0.2/32")
        phone.type("dns", "1.1.1.1")
        phone.type("mtu", "1420")
        // A private key that does not parse must be stopped by the form itself, before anything
        // reaches the box.
        phone.type("private_key", "not a key")
        phone.type("remote_public_key", KEY)
        phone.type("remote_ip_address", "127.0.0.1")
        phone.type("remote_port", "51820")
        phone.type("description", "Home")
        phone.tap("validateButton")
        // One second of looper time gives any request the chance to go out; the error on the field
        // and the empty box then show that nothing was sent.
        phone.pass(java.time.Duration.ofSeconds(1))
        assertNotNull((phone.find("private_key") as TextInputLayout).error)
        assertTrue(boxConfigs().isEmpty())

        // The bad key is cleared first, then generate_key_button fills the field with a key the
        // form accepts.
        phone.type("private_key", "")
        phone.tap("generate_key_button")
        phone.tap("validateButton")
        phone.waitForRow("Home")
        assertEquals("wireguard", boxConfigs()["Home"]?.get("type"))
    }

    @Test
    fun `an OpenVPN configuration is imported from a file the person picks`() {
        // The document storage is installed before the app starts, so the picker launched later
        // can be answered from it.
        val storage = PhoneStorage.install()
        val file = storage.document("office.ovpn", "client\ndev tun\nremote 127.0.0.1 1194\n<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n")
        val phone = openVpnClients()
        phone.addVpn("OpenVPN")
        phone.tap(phone.waitFor("addConfigFile"))
        // phone.outside records the intents the app sends out of itself, and the last one must
        // open a document.
        phone.waitUntil("the file picker asked") { phone.outside.isNotEmpty() }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, phone.outside.last().action)
        // pick answers the picker with the file, and the form shows its file name once the file is
        // read.
        phone.pick(file)
        phone.waitFor("office.ovpn")
        phone.type("description", "Work")
        phone.tap("validateButton")

        phone.waitForRow("Work")
        assertEquals("openvpn", boxConfigs()["Work"]?.get("type"))
    }

    @Test
    fun `a WireGuard file the person picks fills the form, an IPv6 endpoint's address and port included`() {
        // The endpoint is written in bracket form; the assertions below expect the brackets
        // dropped and the port taken from after them.
        val file = PhoneStorage.install().document("home.conf", "[Interface]\nPrivateKey = $KEY\nAddress = 10.0.0.2/32\n\n[Peer]\nPublicKey = $KEY\nEndpoint = [2001:db8::1]:51820\n")
        val phone = openVpnClients()
        phone.addVpn("WireGuard")
        phone.tap(phone.waitFor("addConfigFile"))
        phone.waitUntil("the file picker asked") { phone.outside.isNotEmpty() }
        phone.pick(file)
        phone.waitFor("home.conf")
        assertEquals("2001:db8::1", (phone.find("remote_ip_address") as TextInputLayout).editText?.text.toString())
        assertEquals("51820", (phone.find("remote_port") as TextInputLayout).editText?.text.toString())
    }

    @Test
    fun `a server name the PPTP form can't take is marked, and nothing is sent`() {
        val phone = openVpnClients()
        phone.addVpn("PPTP")
        // A host name with a space and an exclamation mark is marked as an error after validate,
        // and the box stays empty.
        phone.type(phone.waitFor("hostName").let { "hostName" }, "not a host!")
        phone.type("userName", "me")
        phone.type("passwordCreate", "secret")
        phone.tap("validateButton")
        phone.waitUntil("the server marked") { (phone.find("hostName") as TextInputLayout).error != null }
        assertTrue(boxConfigs().isEmpty())
    }

    @Test
    fun `a PPTP configuration is updated on the box from its edit button`() {
        app.box.addVpnConfig("""{"type":"pptp","description":"Office","conf_pptp":{"remote_host":"127.0.0.1","username":"me","password":"pw"}}""")
        val phone = openVpnClients()
        phone.waitFor("Office")
        phone.tap(phone.inRow("Office", "edit_button"))
        // The edit form is filled from the box; waiting for the stored host keeps the typing below
        // from racing the fill.
        phone.waitUntil("the form filled") { (phone.find("hostName") as? TextInputLayout)?.editText?.text.toString() == "127.0.0.1" }
        phone.type("hostName", "localhost")
        phone.tap("validateButton")

        phone.waitUntil("the box updated") {
            (boxConfigs()["Office"]?.get("conf_pptp") as? com.google.gson.JsonObject)?.get("remote_host")?.asString == "localhost"
        }
        phone.waitUntil("the form closed on the list") { !phone.shows("validateButton") && phone.shows("Office") }
        // The edit replaced the record in place: there is still one configuration, not a second
        // one.
        assertEquals(1, boxConfigs().size)
    }

    @Test
    fun `a PPTP configuration that requires encryption is read with the authentication the box holds`() {
        // Only pap is allowed.
        val pap = PptpAllowedAuth(chap = false, eap = false, mschap = false, mschapv2 = false, pap = true)
        val read = PptpClientEncryptionToDomain()
        // Both require levels are expected to map to domain variants carrying the authentication
        // read from the allowed set, here Pap from pap alone.
        assertEquals(PptpAuthentication.Pap, (read(DataPptpEncryptionMppe.require, pap) as PptpEncryptionMppe.Require).authentication)
        assertEquals(PptpAuthentication.Pap, (read(DataPptpEncryptionMppe.require_128, pap) as PptpEncryptionMppe.Require128).authentication)
    }

    /**
     * The same key serves as both the private and the public key in these tests.
     */
    companion object {
        /** A WireGuard key (32 bytes, base64). */
        const val KEY = "YCh6OrMv3/U/mAGK5ZdBWR8Ed8jn5crBh2qB6eBdrFk="
    }
}

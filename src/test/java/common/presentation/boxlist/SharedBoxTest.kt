/*
 * Checks box pairings shared with another app of the same maker, in both directions. In the first
 * test a SiblingApp publishes a box before pairing starts; the app lists it, and the admin
 * password turns it into the app's own grant. That grant is read back from box.json under the
 * app's data folder. In the second test the app is paired first, and the SiblingApp's request for
 * boxes gets an answer carrying the box and only a SHA-256 hash of the token.
 */
package common.presentation.boxlist

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.download.R

import host.SiblingApp

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * A2, D1, C2: a sibling app of the same maker already paired the box; the welcome screen lists it, and the admin
 * password takes it over: the box gives this app its own token, and the app opens at home.
 */
@RunWith(RobolectricTestRunner::class)
class SharedBoxTest {
    /**
     * The password set on the box here is the one typed in the first test, so the two strings must
     * stay equal.
     */
    @get:Rule
    val app = TestApp { adminPassword = "s3cret-Box" }

    @Test
    fun `the box a sibling app paired is taken over with the admin password`() {
        SiblingApp(app.context).install("Sibling's box")
        val phone = app.startPairing()
        phone.waitFor("Sibling's box")
        assertEquals(R.id.boxList, phone.destination())

        phone.tap("Sibling's box")
        phone.waitFor("passwordField")
        phone.type("passwordField", "s3cret-Box")
        phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)

        // The box keeps its state as JSON in .box/box.json. single then requires exactly one entry
        // of the apps array to be named Download, and throws otherwise.
        val apps = JSONObject(app.data.resolve(".box/box.json").toFile().readText()).getJSONArray("apps")
        val taken = (0 until apps.length()).map { apps.getJSONObject(it) }.single { it.optString("app_name") == "Download" }
        assertEquals("granted", taken.getString("status"))
        // A null versionName becomes an empty string, so the box would then have to hold an empty
        // app_version.
        val version = app.context.packageManager.getPackageInfo(app.context.packageName, 0).versionName.orEmpty()
        assertEquals(version, taken.getString("app_version"))
    }

    @Test
    fun `a sibling app asking for the boxes gets the paired box, with a hash of the token`() {
        val id = app.pairBox()

        val answer = SiblingApp(app.context).askBoxes().single()
        assertEquals(app.context.packageName, answer.getStringExtra(SiblingApp.SENDER))
        val box = answer.getParcelableArrayListExtra(SiblingApp.RESULT, FbxSharedConfiguration::class.java)!!.single()
        assertEquals(id, box.uid)
        // The expected value is the two-digit hex of each SHA-256 byte of the token. lowercase
        // makes the comparison ignore the case of the hex the app sends.
        val sha256 = java.security.MessageDigest.getInstance("SHA-256").digest(TestApp.TOKEN.toByteArray())
        assertEquals(sha256.joinToString("") { "%02x".format(it) }, box.tokenHash.lowercase())
    }
}

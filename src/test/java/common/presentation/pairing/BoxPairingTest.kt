/*
 * Walks the pairing flow from the welcome screen against the box TestApp runs, which records
 * pairing requests and lets the test grant or deny them. toAuthorization is the shared path: it
 * picks the box type marked as found and confirms it. It then waits until the box holds a pending
 * request, so the grant or deny that follows always has a request to act on. Other tests check the
 * box type list itself and a type that is known but not supported, whose offers open outside the
 * app.
 */
package common.presentation.pairing

import com.google.android.material.bottomnavigation.BottomNavigationView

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
 * B1, B4, B5: from the welcome screen, the box found on the network is chosen, confirmed, and authorized by the
 * person at the box; the app then opens at home, with its token granted on the box. A refusal shows the help.
 */
@RunWith(RobolectricTestRunner::class)
class BoxPairingTest {
    @get:Rule
    val app = TestApp()

    private fun toAuthorization(): Phone {
        val phone = app.startPairing()
        phone.waitFor("boxTypeListItemIndicator") // the found box's type is marked
        phone.tap("boxTypeListItemIndicator")
        phone.waitFor("boxDiscoveryValidateButton")
        phone.tap("boxDiscoveryValidateButton")
        // The wait is on the box's pending list, not on the screen, so the request has reached the
        // box before the test answers it.
        phone.waitUntil("the pairing request on the box") { app.box.pending().isNotEmpty() }
        assertEquals(R.id.boxAuthorization, phone.destination())
        return phone
    }

    @Test
    fun `the found box, granted on the box, opens the app at home`() {
        val phone = toAuthorization()
        app.box.grant(null)

        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)
        val boxState = app.data.resolve(".box/box.json").toFile().readText()
        // The file text is the assertion message, so a failure prints the whole box state. The
        // regex allows any spacing around the colon.
        assertTrue(boxState, Regex("\"app_name\"\\s*:\\s*\"Download\"").containsMatchIn(boxState))
    }

    @Test
    fun `a box type kept from an older version of the app is replaced by the chosen one`() {
        val preferences = app.context.getSharedPreferences("app-preferences", android.content.Context.MODE_PRIVATE)
        // commit writes synchronously, so the old value is stored before pairing starts and reads
        // it.
        preferences.edit().putString("last_pairing_box_type", "V7").commit()
        toAuthorization()
        // The value kept from before must be overwritten by the key of the type chosen in
        // toAuthorization.
        assertEquals("V8", preferences.getString("last_pairing_box_type", null))
    }

    @Test
    fun `a pairing refused on the box shows the failure help`() {
        val phone = toAuthorization()
        app.box.deny(null)

        phone.waitFor("pairingFailedRetry")
        assertEquals(R.id.failedPairingHelp, phone.destination())
    }

    @Test
    fun `each box type is listed once, the found one marked`() {
        val phone = app.startPairing()
        phone.waitFor("boxTypeListItemIndicator")

        val names = phone.all { phone.idName(it) == "boxTypeListItemName" }.map { (it as android.widget.TextView).text.toString() }
        // Comparing the list with its distinct form catches any name shown twice, order included.
        assertEquals(names.distinct(), names)
        // single fails if no type is marked or if several are. The indicator's parent row holds
        // the name checked next.
        val marked = phone.all { phone.idName(it) == "boxTypeListItemIndicator" }.single().parent as android.view.ViewGroup
        assertEquals("Pop box", (marked.findViewById<android.view.View>(R.id.boxTypeListItemName) as android.widget.TextView).text)
    }

    @Test
    fun `a box type the app knows but doesn't support leads to its info page and the offers`() {
        val phone = app.startPairing()
        phone.tap(phone.waitFor("Crystal box"))
        phone.tap(phone.waitFor("unsupportedBoxInfoOffersButton"))
        // Only the scheme of an intent sent outside the app is checked, so any https address for
        // the offers passes.
        phone.waitUntil("the offers page asked") { phone.outside.any { it.data?.scheme == "https" } }
    }
}

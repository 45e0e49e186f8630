/*
 * Opens the More tab of a paired app and checks its entries, the About screen's version and
 * library list, the player guide when the box has a player, and the store pages. Store pages are
 * not opened here: they are checked as intents the app sent out, which phone.outside collects in
 * order.
 */
package downloadapp.presentation.more

import android.content.Intent

import host.Phone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The More tab: its entries, about and libraries, the player guide, the other apps and rating the app. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @get:Rule
    val app = TestApp()

    /**
     * Waits for About so that the tab's entries are drawn before a test reads the screen's texts.
     */
    private fun openMore(): Phone = app.startPaired("more").apply { waitFor("About") }

    @Test
    fun `the More tab lists the box and its entries, and no debug entry`() {
        val phone = openMore()
        val texts = phone.texts()
        for (entry in listOf("Stand-in box", "Photo backup", "VPN client", "Our apps", "Rate the app", "About")) {
            assertTrue("$entry in $texts", entry in texts)
        }
        // Player guide only shows when the box has a player, which only the player guide test sets
        // up.
        assertFalse("Debug" in texts || "Player guide" in texts)
    }

    @Test
    fun `about shows the app's version, and its libraries`() {
        val phone = openMore()
        phone.tap("About")
        phone.waitFor("Open source libraries")
        assertTrue("Version" in phone.texts())
        // The package's versionName, which the About screen must display; orEmpty turns a null
        // into an empty string.
        val version = app.context.packageManager.getPackageInfo(app.context.packageName, 0).versionName.orEmpty()
        assertTrue("$version in ${phone.texts()}", version in phone.texts())
        phone.tap("Open source libraries")
        phone.waitUntil("the library list") { phone.texts().any { it.contains("AndroidX") } }
    }

    @Test
    fun `with a POP player on the box, the player guide is offered and pages on`() {
        // Set before the app starts, one player on the box makes the Player guide entry appear.
        app.options.players = "Salon:fbx8am"
        val phone = openMore()
        phone.tap(phone.waitFor("Player guide"))
        phone.waitFor("Start")
        phone.waitFor("Open the media player on your TV box.")
    }

    @Test
    fun `our apps opens an app's store page, rating opens this app's store page`() {
        val phone = openMore()
        phone.tap("Our apps")
        // Taps the first Button found inside the apps list.
        phone.tap(phone.waitFor("more_apps_list").let { phone.all(it) { v -> v is android.widget.Button }.first() })
        phone.waitUntil("the store page asked") { phone.outside.isNotEmpty() }
        val store = phone.outside.last()
        assertEquals(Intent.ACTION_VIEW, store.action)

        phone.back()
        phone.tap(phone.waitFor("Rate the app"))
        // outside keeps every intent the app has sent out, so a second entry means the rating page
        // was asked for.
        phone.waitUntil("the rating page asked") { phone.outside.size == 2 }
        val rate = phone.outside.last()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rating page's URI carries this app's package name, which makes it this app's own
        // store page.
        assertTrue(rate.data.toString(), rate.data.toString().contains(app.context.packageName))
    }
}

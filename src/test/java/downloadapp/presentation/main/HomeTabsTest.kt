/*
 * Starts a paired app and taps the bottom navigation, checking both the selected tab item and the
 * navigation destination. Back from More must reselect Files and show the file browser, and
 * tapping More again from About must return to moreHome.
 */
package downloadapp.presentation.main

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.download.R

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** A3: the home screen's tabs switch the screen, and back returns to the Files tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a tab shows its screen and back returns to Files`() {
        val phone = app.startPaired()
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView

        phone.tap("more")
        // The destination and the selected tab item are checked separately, so a tab item
        // highlighted without its screen would fail.
        phone.waitUntil("the More tab") { phone.destination() == R.id.moreHome }
        assertEquals(R.id.more, tabs.selectedItemId)

        phone.back()
        phone.waitUntil("the Files tab") { tabs.selectedItemId == R.id.files }
        phone.waitUntil("the file browser") { phone.destination() == R.id.fileBrowser }
    }

    @Test
    fun `reclicking a tab brings it back to its first screen`() {
        // Starts the app with More already chosen, so the first tap opens About inside that tab.
        val phone = app.startPaired("more")
        phone.tap(phone.waitFor("About"))
        phone.waitUntil("About") { phone.destination() == R.id.about }
        phone.tap("more")
        phone.waitUntil("the More tab's first screen") { phone.destination() == R.id.moreHome }
    }
}

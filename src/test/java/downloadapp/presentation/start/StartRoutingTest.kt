/*
 * Drives the whole app through TestApp from launch. A fresh install is checked first on the splash
 * destination and then waited on until the router lands on the first-launch screen. A paired start
 * is checked to open with the Files tab selected.
 */
package downloadapp.presentation.start

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.download.R

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The app starts on its splash screen, and its router takes it where the stored box leads. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a fresh install goes from the splash screen to the first launch screen`() {
        // start() gives an unpaired install, so the splash destination is read before anything is
        // waited for.
        val phone = app.start()
        assertEquals(R.id.splash, phone.destination())

        phone.waitFor("firstLaunchStart")
        assertEquals(R.id.firstLaunch, phone.destination())
    }

    @Test
    fun `with a paired box whose disk is ready, the app opens on the Files tab`() {
        val phone = app.startPaired()
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)
    }
}

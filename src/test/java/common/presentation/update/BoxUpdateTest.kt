package common.presentation.update

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.download.R

import java.time.Duration

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** E1: a paired box whose firmware is too old; the app starts on the update, which reboots the box and waits for it. */
@RunWith(RobolectricTestRunner::class)
class BoxUpdateTest {
    @get:Rule
    val app = TestApp {
        apiVersion = "8.0"
        updateTo = "8.3"
        rebootMillis = 4500 // the app looks every 3 s: the box must be seen down, then up
    }

    @Test
    fun `the update reboots the box into the new firmware, then the app opens at home`() {
        val phone = app.startPaired()
        phone.waitFor("Update available") // the box's update status, which sets the button's action
        assertEquals(R.id.update, phone.destination())

        phone.tap("serverRebootButton")
        phone.waitFor("Your box is up to date", Duration.ofSeconds(20))
        assertFalse(phone.shows("serverRebootTimeoutDesc"))
        phone.tap("serverRebootButton")
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)
        val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration) }
        assertEquals("8.3", version.apiVersion)
    }

    @Test
    fun `the update skipped, the app opens the box list`() {
        val phone = app.startPaired()
        phone.waitFor("serverRebootButton")
        phone.back()
        phone.waitFor("boxListAddButton")
        assertEquals(R.id.boxList, phone.destination())
    }
}

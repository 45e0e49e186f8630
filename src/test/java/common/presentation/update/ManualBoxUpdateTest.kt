package common.presentation.update

import fr.evlevel.download.R

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * E2: a box found while pairing runs too old a firmware; the app, not yet allowed on it, can't update it, and shows
 * the instructions to update it by hand.
 */
@RunWith(RobolectricTestRunner::class)
class ManualBoxUpdateTest {
    @get:Rule
    val app = TestApp { apiVersion = "8.0"; updateTo = "8.3" }

    @Test
    fun `an unpaired box too old for the app gets the manual update instructions`() {
        val phone = app.startPairing()
        phone.waitFor("boxTypeListItemIndicator")
        phone.tap("boxTypeListItemIndicator")
        phone.waitFor("boxDiscoveryValidateButton")
        phone.tap("boxDiscoveryValidateButton")
        phone.waitFor("Update available") // the box's update status, which sets the button's action
        assertEquals(R.id.update, phone.destination())

        phone.tap("serverRebootButton")
        phone.waitFor("boxUpdateManualPager")
        assertEquals(R.id.manualBoxUpdate, phone.destination())
        assertEquals(emptyList<String>(), app.box.pending())
    }
}

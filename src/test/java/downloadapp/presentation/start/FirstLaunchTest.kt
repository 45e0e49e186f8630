package downloadapp.presentation.start

import fr.evlevel.download.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** A2: the welcome screen's start button opens the pairing, with the box types to choose from. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `start on the welcome screen opens the box type choice`() {
        val phone = app.startPairing()
        phone.waitFor("Which box do you have?")
        assertTrue(phone.shows(app.context.getString(R.string.pairing_add_evlevel_title)))
        assertEquals(R.id.boxTypeSelection, phone.destination())
    }
}

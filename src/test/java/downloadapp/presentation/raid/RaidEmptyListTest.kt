package downloadapp.presentation.raid

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The RAID page of a box that takes RAID arrays (Delta) and has none yet, from the More tab. */
@RunWith(RobolectricTestRunner::class)
class RaidEmptyListTest {
    @get:Rule
    val app = TestApp {
        boxModel = "fbxgw7-r1/full"
        disks = "sata:mounted:Disque dur:1000,sata:empty::1000,sata:empty::1000"
    }

    @Test
    fun `with no array, the page offers to make one`() {
        val phone = app.startPaired("more")
        phone.tap(phone.waitFor("RAID"))
        phone.tap(phone.waitFor("raid_advice_validate_button"))
        phone.waitFor("raid_select_type")
    }
}

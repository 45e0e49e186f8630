/*
 * Sets up a box that takes RAID arrays with two empty SATA disks, so the storage onboarding opens
 * on RAID advice. One test picks RAID 1, checks both disks, waits out the format warning's
 * countdown, names the array and checks the box's state. The other test pages through the help on
 * RAID types until it closes back on the advice screen.
 */
package downloadapp.presentation.onboarding.raid

import android.widget.TextView

import fr.evlevel.download.R

import java.nio.file.Files

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** A box that takes RAID arrays (Delta) with unformatted SATA disks: the storage onboarding offers to make an array. */
@RunWith(RobolectricTestRunner::class)
class CreateRaidTest {
    @get:Rule
    val app = TestApp {
        boxModel = "fbxgw7-r1/full"
        // Two empty 1000-size SATA disks, the number RAID 1 needs.
        disks = "sata:empty::1000,sata:empty::1000"
    }

    @Test
    fun `two disks make a RAID 1 array, which becomes a mounted disk under the name typed`() {
        val phone = app.startPaired()
        phone.tap(phone.waitFor("raid_advice_validate_button"))
        phone.tap(phone.waitFor("raid_select_type"))
        phone.tap(phone.waitFor("RAID 1"))
        phone.waitUntil("the RAID type picked") { (phone.find("raid_select_type_value") as TextView).text == "RAID 1" }

        // Each disk row is found by its partition_fstype view; after the first tap alone, RAID 1
        // is still one disk short.
        val disks = phone.all { phone.idName(it) == "partition_fstype" }
        phone.tap(disks[0])
        assertFalse("RAID 1 takes two disks", phone.find("raid_select_validate_button")!!.isEnabled)
        phone.tap(disks[1])
        phone.tap("raid_select_validate_button")
        val format = phone.waitFor("raid_format_warning_validate_button")
        // The warning's validate button stays disabled until its countdown ends, so the test waits
        // on isEnabled.
        phone.waitUntil("the end of the countdown") { format.isEnabled }
        phone.tap(format)
        phone.waitFor("raid_format_name_field")
        phone.type("raid_format_name_field", "Grappe")
        phone.tap("raid_format_name_validate_button")
        phone.tap(phone.waitFor("format_progress_validate_button"))

        assertEquals("Grappe", (phone.waitFor("disk_default_name") as TextView).text.toString())
        assertEquals(R.id.diskDefault, phone.destination())
        val state = app.box.state()
        // The box state must show a raid1 array over disks 1 and 2, and a partition 3 named
        // Grappe, ext4 and mounted, on top of it.
        assertTrue(state, state.contains("raid 1 Grappe raid1 running disks 1 2") && state.contains("[3 Grappe ext4 mounted]"))
        assertTrue(Files.isDirectory(app.data.resolve("Grappe")))
    }

    @Test
    fun `the help on RAID types pages through the types, and its last button closes it`() {
        val phone = app.startPaired()
        phone.tap(phone.waitFor("raid_advice_help_button"))
        phone.waitFor("raid_type_button")
        repeat(5) { phone.tap("raid_type_button") } // Basic, RAID 0, 1, 5, then Done on RAID 10
        phone.waitUntil("the help closed") { phone.destination() == R.id.raidAdvice }
    }
}

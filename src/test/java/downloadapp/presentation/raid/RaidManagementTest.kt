/*
 * Checks the RAID pages of a box given four empty SATA disks, with a RAID1 "Grappe" on disks 1 and
 * 2 and a RAID0 "Bande" on disks 3 and 4. One test reads the list's names in order and stops the
 * second array. The other opens the first array's details.
 */
package downloadapp.presentation.raid

import android.widget.TextView

import fr.evlevel.download.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The RAID arrays of a box that takes them (Delta), from the More tab. */
@RunWith(RobolectricTestRunner::class)
class RaidManagementTest {
    @get:Rule
    val app = TestApp {
        boxModel = "fbxgw7-r1/full"
        disks = "sata:empty::1000,sata:empty::1000,sata:empty::2000,sata:empty::2000"
        raids = "raid1:Grappe:1+2,raid0:Bande:3+4"
    }

    private fun openRaidList() = app.startPaired("more").apply {
        tap(waitFor("RAID"))
        // Waits for Bande, the second array, so that both rows are listed before they are read.
        waitFor("Bande")
    }

    @Test
    fun `the list shows each array, and stopping one stops it on the box`() {
        val phone = openRaidList()
        assertEquals(listOf("Grappe", "Bande"), phone.all { phone.idName(it) == "raid_name" }.map { (it as TextView).text.toString() })

        // Index 1 is Bande's stop button in list order. The box's state then shows Bande stopped
        // while Grappe keeps running.
        phone.tap(phone.all { phone.idName(it) == "raid_stop_button" }[1])
        phone.waitUntil("the array stopped on the box") { app.box.state().contains("raid 2 Bande raid0 stopped") }
        assertTrue(app.box.state().contains("raid 1 Grappe raid1 running"))
    }

    @Test
    fun `an array's details show its type and its member disks`() {
        val phone = openRaidList()
        phone.tap(phone.all { phone.idName(it) == "raid_details_button" }[0])
        // Waits for both the details destination and its two member disks, Grappe's disks 1 and 2.
        phone.waitUntil("the details") { phone.destination() == R.id.raidDetails && phone.all { phone.idName(it) == "raid_disk_item_name" }.size == 2 }
        assertTrue(phone.texts().toString(), phone.texts().any { it.contains("RAID 1") })
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("Model", "Size", "Sync state", "Type")))
    }
}

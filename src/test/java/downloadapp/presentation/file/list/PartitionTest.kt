/*
 * Sets up the box with two mounted partitions, Disque dur and USB, and drives the browser's
 * partition picker, first to switch to USB and then to eject it. holiday.jpg is written under
 * app.data before pairing, so seeing it listed shows the browser reads USB. The eject is checked
 * on the box by the USB directory vanishing, and on screen by Disque dur's Téléchargements coming
 * back while no USB label is left.
 */
package downloadapp.presentation.file.list

import java.nio.file.Files

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** G2: the partitions of the box from the browser: switching to another one, ejecting one. */
@RunWith(RobolectricTestRunner::class)
class PartitionTest {
    @get:Rule
    val app = TestApp { disks = "sata:mounted:Disque dur:1000,usb:mounted:USB:64" }

    @Test
    fun `the browser switches to the USB partition, then ejects it`() {
        Files.write(app.data.resolve("USB/holiday.jpg"), ByteArray(100))
        app.pairBox()
        val phone = app.start()

        phone.tap(phone.waitFor("file_home_partition_name"))
        phone.tap(phone.waitFor("USB"))
        phone.waitForTitles("holiday.jpg")

        phone.tap(phone.waitFor("file_home_partition_name"))
        phone.waitFor("partition_picker_list")
        // Among the partition_name views, the one whose text is USB is picked; its parent row
        // holds the eject button.
        val usb = phone.waitFor("partition_name").let { phone.all { v -> phone.idName(v) == "partition_name" } }
            .first { (it as android.widget.TextView).text == "USB" }.parent as android.view.View
        phone.tap(phone.all(usb) { phone.idName(it) == "partition_eject" }.single())
        // button1 is the id of the confirm dialog's positive button.
        phone.tap(phone.waitFor("button1"))
        phone.waitUntil("USB ejected on the box") { !Files.exists(app.data.resolve("USB")) }
        // The picker lists USB until the box has answered the eject; the browser may leave USB before.
        phone.waitUntil("Disque dur shown in place of USB") { "Téléchargements" in phone.titles() && "USB" !in phone.texts() }
        assertTrue(phone.texts().contains("Disque dur"))
        assertFalse(phone.texts().contains("USB"))
    }
}

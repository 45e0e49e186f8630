/*
 * Each class sets up the box's disks through TestApp before the app starts, so a paired app's
 * start router lands on a given onboarding step. The test then drives that step and checks the
 * destination, the box's state text and the folders under app.data. The cases are no disk at all,
 * unmounted partitions to mount, an empty disk to format, and a mounted disk to make the main
 * storage.
 */
package downloadapp.presentation.onboarding

import android.widget.TextView

import fr.evlevel.download.R

import java.nio.file.Files
import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** A paired box whose storage isn't ready: the start router leads to the storage onboarding, which sets it up. */
@RunWith(RobolectricTestRunner::class)
class NoDiskTest {
    @get:Rule
    val app = TestApp { disks = "none" }

    @Test
    fun `with no disk on the box, the app says so and gives advice, and goes on once a disk is plugged in`() {
        val phone = app.startPaired()
        phone.waitFor("onboarding_no_disk_retry_button")
        assertEquals(R.id.noDisk, phone.destination())
        assertTrue(phone.shows(app.context.getString(R.string.onboarding_no_disk_message)))

        phone.tap("onboarding_no_disk_show_advice")
        phone.waitUntil("the advice page") { phone.destination() == R.id.diskAdvice }
        repeat(4) { phone.tap("adviceButton") } // its pages, then Done
        phone.tap(phone.waitFor("onboarding_no_disk_retry_button"))
        // Lets 3 s pass after a retry with still no disk, then checks the app has stayed on
        // noDisk.
        phone.pass(Duration.ofSeconds(3))
        assertEquals(R.id.noDisk, phone.destination())

        // With an unmounted USB partition plugged in, the next retry moves on to the partition
        // list.
        app.box.plug("usb:umounted:Clef")
        phone.tap("onboarding_no_disk_retry_button")
        phone.waitFor("Clef")
        assertEquals(R.id.partitions, phone.destination())
    }
}

@RunWith(RobolectricTestRunner::class)
class MountPartitionsTest {
    @get:Rule
    val app = TestApp { disks = "usb:umounted:Clef,sata:umounted:Films,usb:umounted:Autre" }

    @Test
    fun `the partitions picked among the unmounted ones are mounted from the router's mount step`() {
        val phone = app.startPaired()
        phone.waitFor("Autre")
        assertEquals(R.id.partitions, phone.destination())

        phone.tap("Clef")
        phone.tap("Films")
        phone.tap("onboarding_partitions_validate")
        phone.waitFor("onboarding_partition_result_continue")

        val state = app.box.state()
        // The box's state text lists each partition as [id name fstype state], so Autre must still
        // read umounted.
        assertTrue(state, state.contains("[1 Clef vfat mounted]") && state.contains("[2 Films ext4 mounted]") && state.contains("[3 Autre vfat umounted]"))
        assertTrue(Files.isDirectory(app.data.resolve("Clef")) && Files.isDirectory(app.data.resolve("Films")))

        // Back from the result, the partitions page takes a new validate again.
        phone.back()
        phone.waitUntil("the partitions page again") { phone.destination() == R.id.partitions }
        assertTrue(phone.waitFor("onboarding_partitions_validate").isEnabled)
    }
}

@RunWith(RobolectricTestRunner::class)
class FormatDiskTest {
    @get:Rule
    val app = TestApp { disks = "sata:empty::2000" }

    @Test
    fun `a disk without partition is formatted under the name typed, not without one`() {
        val phone = app.startPaired()
        phone.tap(phone.waitFor("onboarding_disk_confirm_validate_button"))
        // Lets 6 s pass before the format warning's validate button is tapped.
        phone.pass(Duration.ofSeconds(6))
        phone.tap("onboarding_format_warning_validate_button")

        phone.waitFor("onboarding_format_name_field")
        phone.type("onboarding_format_name_field", "")
        // An empty name keeps the validate button disabled, so no format can start without a name.
        assertFalse(phone.find("onboarding_format_name_validate_button")!!.isEnabled)
        phone.type("onboarding_format_name_field", "Films")
        phone.tap("onboarding_format_name_validate_button")
        phone.tap(phone.waitFor("format_progress_validate_button"))

        assertEquals("Films", (phone.waitFor("disk_default_name") as TextView).text.toString())
        assertTrue(Files.isDirectory(app.data.resolve("Films")))
        assertTrue(app.box.state(), app.box.state().contains("Films ext4 mounted]"))
    }
}

@RunWith(RobolectricTestRunner::class)
class MainStorageTest {
    @get:Rule
    val app = TestApp {
        disks = "sata:mounted:Films:1000"
        // No main storage is set on the box, so the onboarding has to choose one.
        mainStorage = ""
    }

    @Test
    fun `a disk kept as it is becomes the main storage, with the user folders and the download folder`() {
        // A folder of the same name as a user folder is kept as it is.
        Files.createDirectories(app.data.resolve("Films/Music"))
        // This file must survive the onboarding, which proves the existing Music folder was kept
        // and not replaced.
        Files.writeString(app.data.resolve("Films/Music/kept.txt"), "kept")

        val phone = app.startPaired()
        phone.waitFor("onboarding_disk_confirm_validate_button")
        assertTrue((phone.find("onboarding_disk_confirm_title") as TextView).text.isNotBlank())
        phone.tap("onboarding_disk_confirm_validate_button")
        // Cancelling the format warning keeps the disk with its data instead of formatting it.
        phone.tap(phone.waitFor("onboarding_format_warning_cancel_button"))
        phone.tap(phone.waitFor("Confirm"))
        phone.tap(phone.waitFor("disk_default_validate_button"))
        phone.tap(phone.waitFor("folders_validate_button"))
        phone.tap(phone.waitFor("download_destination_validate_button"))
        phone.waitFor("done_validate_button")
        assertTrue((phone.find("done_title") as TextView).text.isNotBlank())
        phone.tap("done_validate_button")
        phone.waitFor("bottomNavigation")

        val state = app.box.state()
        // The box must now record Films as its main storage and /Films/Downloads as its download
        // dir.
        assertTrue(state, state.contains("main storage \"Films\"") && state.contains("download dir /Films/Downloads"))
        for (folder in listOf("Recordings", "Downloads", "Videos", "Pictures", "Music/kept.txt"))
            assertTrue(folder, Files.exists(app.data.resolve("Films/$folder")))
    }
}

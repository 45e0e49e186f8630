package downloadapp.presentation.onboarding

import fr.evlevel.download.R

import java.nio.file.Files
import java.time.Duration

import org.junit.Assert.assertEquals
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
    fun `with no disk on the box, the app says so, searches again on retry and gives advice`() {
        app.pairBox()
        val phone = app.start()
        phone.waitFor("onboarding_no_disk_retry_button")
        assertEquals(R.id.noDisk, phone.destination())

        phone.tap("onboarding_no_disk_retry_button")
        phone.pass(Duration.ofSeconds(3))
        assertEquals(R.id.noDisk, phone.destination())

        phone.tap("onboarding_no_disk_show_advice")
        phone.waitUntil("the advice page") { phone.destination() == R.id.diskAdvice }
    }
}

@RunWith(RobolectricTestRunner::class)
class MountPartitionsTest {
    @get:Rule
    val app = TestApp { disks = "usb:umounted:Clef" }

    @Test
    fun `an unmounted partition is mounted from the router's mount step`() {
        app.pairBox()
        val phone = app.start()
        phone.waitFor("Clef")
        assertEquals(R.id.partitions, phone.destination())

        phone.tap("Clef")
        phone.tap("onboarding_partitions_validate")
        phone.waitFor("onboarding_partition_result_continue")

        assertTrue(Files.isDirectory(app.data.resolve("Clef")))
        assertTrue(app.box.state().contains("[1 Clef vfat mounted]"))
    }
}

/*
 * Drives the app through the TestApp rule and a Phone handle, and checks each file task both on
 * screen and in the box's files under app.data. Before every test, openDocs opens the browser on
 * the docs folder holding a.txt, b.txt and locked.zip, and later listing checks compare against
 * these names. A copy or move is proved by the file turning up under Disque dur/Téléchargements
 * and, for a move, by its absence from docs. Uploads hand the document picker uris from
 * PhoneStorage, and the save test reads the Robolectric shadow of DownloadManager.
 */
package downloadapp.presentation.file.list

import android.app.DownloadManager
import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import common.presentation.common.model.RequestStatus

import downloadapp.presentation.file.list.operation.ui.FileOperationPartitionListFragment

import host.Phone
import host.PhoneStorage

import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import testsupport.TestApp

/** G7-G10: copy and move through the destination picker, extracting an archive, uploading phone files, saving to the phone. */
@RunWith(RobolectricTestRunner::class)
class FileTasksTest {
    @get:Rule
    val app = TestApp()

    /**
     * A getter, so the path is resolved from app.data at each use rather than when the test object
     * is built.
     */
    private val disk: Path get() = app.data.resolve("Disque dur")
    private val docs: Path get() = app.docs
    /**
     * Set by openDocs before each test and used by every test after that.
     */
    private lateinit var phone: Phone

    @Before
    fun openDocs() {
        // Every test starts from this listing of three files, in this order.
        phone = app.openDocs("a.txt", "b.txt", "locked.zip")
    }

    @Test
    fun `two files are copied into another folder, then one is moved there`() {
        phone.select("a.txt", "b.txt")
        phone.tap(phone.waitFor("action_select_action"))
        // The copy opens the destination picker, which starts on the disk list.
        phone.tap(phone.waitFor("Copy"))
        phone.tap(phone.waitFor("Téléchargements"))
        phone.validateInDownloads()
        // The box copies in the background, so the test polls for b.txt before it reads a.txt's
        // content.
        phone.waitUntil("the copies on the box") { Files.exists(disk.resolve("Téléchargements/b.txt")) }
        // The content is the single character a, which matches the 1 B subtitle checked below.
        assertEquals("a", Files.readString(disk.resolve("Téléchargements/a.txt")))
        // The sources show as the copy's rows, with the same titles, till the list takes in its end.
        phone.waitUntil("the sources listed as files again") { phone.titles() == listOf("a.txt", "b.txt", "locked.zip") && phone.subtitles() == listOf("1 B", "1 B", "206 B") }

        // Without this delete, the existence check after the move would pass on the earlier copy
        // alone.
        Files.delete(disk.resolve("Téléchargements/a.txt"))
        phone.openActions("a.txt")
        phone.tap("Move")
        phone.tap(phone.waitFor("Téléchargements"))
        phone.validateInDownloads()
        // The moved row leaves the listing, so only the other two titles remain.
        phone.waitForTitles("b.txt", "locked.zip")
        assertTrue(Files.exists(disk.resolve("Téléchargements/a.txt")))
        // Unlike the copy, the move removes the source from docs.
        assertFalse(Files.exists(docs.resolve("a.txt")))
    }

    @Test
    fun `a copy the box fails is told to the user`() {
        // openActions reaches Copy from a single row's actions rather than from a multi-selection.
        phone.openActions("a.txt")
        phone.tap("Copy")
        phone.tap(phone.waitFor("Téléchargements"))
        Files.delete(docs.resolve("a.txt")) // gone from the box before the copy starts: the box fails the task
        phone.validateInDownloads()
        // The failure is shown to the user as this message, and no file may be left at the
        // destination.
        phone.waitFor("The copy failed.")
        assertFalse(Files.exists(disk.resolve("Téléchargements/a.txt")))
    }

    @Test
    fun `the picker's disk list takes the failure when the box can't be reached`() {
        phone.openActions("a.txt")
        phone.tap("Copy")
        phone.waitFor("Téléchargements")
        // The box is stopped after the picker has loaded Téléchargements, so the next request
        // finds no box to answer it.
        app.box.stop()
        // Going back to the disk list makes it reload, and that reload fails and shows the empty
        // view.
        phone.back()
        phone.waitFor("storage_empty_view")
        val fragments = (phone.activity as FragmentActivity).supportFragmentManager.fragments
        // Walks the fragment managers level by level, each level being the children of the one
        // before, and stops at the first empty level, so the partition list is found however
        // deeply it is nested; single() throws unless exactly one is found.
        val disks = generateSequence(fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<FileOperationPartitionListFragment>().single()
        // The library tries the box's other addresses first.
        phone.waitUntil("the failure taken", Duration.ofSeconds(120)) { disks.viewModel.requestStatus.value == RequestStatus.ERROR }
    }

    @Test
    fun `an archive is extracted with its password`() {
        // Tapping the archive opens a dialog that asks for its password.
        phone.tap("locked.zip")
        phone.waitFor("Extract")
        phone.typeInDialog("pw42")
        phone.tap("Extract")
        // The archive's note.txt is extracted into docs itself, next to the existing files.
        phone.waitForTitles("a.txt", "b.txt", "locked.zip", "note.txt")
        assertEquals("secret note\n", Files.readString(docs.resolve("note.txt")))
    }

    @Test
    fun `two phone files picked in the document picker are uploaded to the folder`() {
        // Each storage.document(name, text) yields a uri for a phone file with that content, which
        // the picker then hands back.
        val storage = PhoneStorage.install()
        val uris = listOf("one.txt", "two.txt").map { storage.document(it, "phone $it") }
        phone.tap("fileBrowserAddButton")
        phone.tap(phone.waitFor("Upload"))
        // A pick can only be answered once the app has sent ACTION_OPEN_DOCUMENT, which
        // phone.outside records as an intent leaving the app.
        phone.waitUntil("the document picker") { phone.outside.any { it.action == Intent.ACTION_OPEN_DOCUMENT } }
        phone.pick(*uris.toTypedArray())

        // The rows may appear before their bytes have arrived, so each file's content gets its own
        // wait.
        phone.waitForTitles("a.txt", "b.txt", "locked.zip", "one.txt", "two.txt")
        for (name in listOf("one.txt", "two.txt")) {
            val file = docs.resolve(name)
            phone.waitUntil("$name on the box") { Files.exists(file) && Files.readString(file) == "phone $name" }
        }
    }

    @Test
    fun `an upload cancelled from its notification leaves the list with its row's cancel button`() {
        val storage = PhoneStorage.install()
        // 300L shl 20 is 300 × 1,048,576 = 314,572,800 bytes, large enough that the upload is
        // still running when Cancel is tapped.
        val big = File(storage.folder, "big.bin").apply { RandomAccessFile(this, "rw").use { it.setLength(300L shl 20) } }
        phone.tap("fileBrowserAddButton")
        phone.tap(phone.waitFor("Upload"))
        phone.waitUntil("the document picker") { phone.outside.any { it.action == Intent.ACTION_OPEN_DOCUMENT } }
        phone.pick(storage.document(big))
        // The row's progress bar shows that the upload has started before it is cancelled.
        phone.waitFor("fileListItemProgress")
        phone.tap("Cancel")

        phone.waitFor("Failed")
        // The cancel button is searched for only inside big.bin's row, and tapping it removes that
        // row from the list.
        phone.tap(phone.all(phone.row("big.bin")) { phone.idName(it) == "fileListItemCancelButton" }.single())
        phone.waitForTitles("a.txt", "b.txt", "locked.zip")
    }

    @Test
    fun `a phone file that shrinks while it is sent fails, and the next picked file is uploaded`() {
        val storage = PhoneStorage.install()
        // The same 314,572,800-byte file as in the cancel test.
        val big = File(storage.folder, "big.bin").apply { RandomAccessFile(this, "rw").use { it.setLength(300L shl 20) } }
        phone.tap("fileBrowserAddButton")
        phone.tap(phone.waitFor("Upload"))
        phone.waitUntil("the document picker") { phone.outside.any { it.action == Intent.ACTION_OPEN_DOCUMENT } }
        // big.bin and one.txt are picked together, so a single pick starts both uploads.
        phone.pick(storage.document(big), storage.document("one.txt", "phone one.txt"))
        phone.waitFor("fileListItemProgress")
        RandomAccessFile(big, "rw").use { it.setLength(0) } // saved anew, shorter, by another app

        // one.txt still arrives whole, so big.bin's failure does not stop the other upload.
        phone.waitUntil("one.txt on the box") { Files.exists(docs.resolve("one.txt")) && Files.readString(docs.resolve("one.txt")) == "phone one.txt" }
        phone.waitFor("Failed")
    }

    @Test
    fun `a file is saved to the phone by the download manager, through a link of the box`() {
        phone.openActions("b.txt")
        // Save to phone may sit behind Show more, so that button is tapped only when the entry
        // isn't already visible.
        if (!phone.shows("Save to phone")) phone.tap("Show more")
        phone.tap(phone.waitFor("Save to phone"))
        // Robolectric's shadow records each request handed to DownloadManager instead of
        // downloading.
        val downloads = shadowOf(app.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        phone.waitUntil("a download") { downloads.requestCount == 1 }
        // The request's id is not known, so ids 0 to 20 are tried in turn; firstNotNullOf throws
        // if none of them holds a request.
        val request = shadowOf((0L..20L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("b.txt", request.title)
        // The download's URI points at the box's own port, which shows that the phone fetches the
        // file from the box.
        assertEquals(app.box.port(), request.uri.port)
    }

    /** Taps the picker's validate button once the picker stands in Téléchargements (the button shows from the start, while it still lists the disk). */
    private fun Phone.validateInDownloads() {
        waitUntil("the picker in Téléchargements") { (find("mainToolbar") as Toolbar).subtitle == "Téléchargements" }
        tap("destinationPickerValidateButton")
    }
}

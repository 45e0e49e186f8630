/*
 * Drives the app's Downloads tab end to end under Robolectric and checks each job on both sides:
 * the phone's views through the Phone helpers, and the box's own download records through app.box.
 * Most tests seed the box with links built by magnet, wait with awaitBox until the box reaches a
 * starting state, then pair and open the tab with downloadsTab before tapping. Box-side checks
 * read status, which needs each download name to appear exactly once on the box. The row, text,
 * tapAction and waitListed helpers search only inside the list row that shows a given title, so
 * two rows never get mixed up.
 */
package downloadapp.presentation.download

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationView

import downloadapp.presentation.open.video.player.ui.VideoPlayerActivity

import fr.evlevel.download.R

import host.Phone
import host.PhoneStorage

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The download jobs (F1-F4, F6-F8, F2's show file), from the paired app's Downloads tab to the stand-in box and back. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own TestApp,
     * and with it its own box, data folder and phone.
     */
    @get:Rule
    val app = TestApp()

    @Test
    fun `the list shows active and finished downloads on their pages, with counts, and follows the box`() {
        // Three links, one per line: the sizes 10L shl 30 and 20L shl 30 are 10 and 20 times 2^30
        // bytes, and these downloads stay in progress. The 1000-byte one finishes, which gives the
        // counts of 2 in progress and 1 finished checked below.
        app.box.addDownloads(magnet(1, "big.iso", 10L shl 30) + "\n" + magnet(2, "bigger.iso", 20L shl 30) + "\n" + magnet(3, "small.txt", 1000))
        // Waits on the box before the phone opens, so the Finished page already has small.txt when
        // the list first loads.
        awaitBox("small.txt done") { status("small.txt") == "done" }
        val phone = downloadsTab()

        phone.waitFor("2 downloads in progress")
        // Records big.iso's first subtitle and then waits for it to change: the list only counts
        // as following the box if that line updates while the download grows.
        val size = phone.text("big.iso", "downloadListItemSubtitle1")
        phone.waitUntil("big.iso moving on") { phone.text("big.iso", "downloadListItemSubtitle1") != size }
        phone.tap("Finished")
        phone.waitFor("1 finished download")
        assertTrue(phone.shows("small.txt"))
    }

    @Test
    fun `one download is paused, resumed, and a failed one retried`() {
        // MockWebServer serves the queued responses in order. The box's first fetch of hello.txt
        // gets the 404 and fails; the retry tapped below gets the body "hello".
        val web = MockWebServer().apply {
            enqueue(MockResponse().setResponseCode(404))
            enqueue(MockResponse().setBody("hello"))
        }
        app.box.addDownloads(magnet(1, "big.iso", 10L shl 30) + "\n" + magnet(2, "bigger.iso", 20L shl 30) + "\n" + web.url("/hello.txt"))
        awaitBox("hello.txt failed") { status("hello.txt") == "error" }
        val phone = downloadsTab()

        // The first tap on bigger.iso's row action pauses it. big.iso must still be downloading
        // afterwards, which shows the pause applied to one download only.
        phone.tapAction("bigger.iso")
        phone.waitUntil("bigger.iso paused on the box") { status("bigger.iso") == "stopped" }
        assertEquals("downloading", status("big.iso"))
        // The same row action now resumes the download. tapAction waits until the button is
        // enabled again before it taps.
        phone.tapAction("bigger.iso")
        phone.waitUntil("bigger.iso resumed on the box") { status("bigger.iso") == "downloading" }

        // On the failed row the action is a retry. The second queued response lets it succeed, and
        // the body lands in the box's download folder under the data root.
        phone.tapAction("hello.txt")
        phone.waitUntil("hello.txt downloaded on the box") { status("hello.txt") == "done" }
        assertEquals("hello", app.data.resolve("Disque dur/Téléchargements/hello.txt").toFile().readText())
        phone.tap("Finished")
        phone.waitFor("1 finished download")
        web.shutdown()
    }

    @Test
    fun `pause all, resume all, then clean the finished downloads with their files, and the list follows the box on`() {
        // Two large downloads that stay in progress and two small ones that finish, so Pause all
        // and Resume all have exactly big.iso and bigger.iso to act on.
        app.box.addDownloads(listOf(magnet(1, "big.iso", 10L shl 30), magnet(2, "bigger.iso", 20L shl 30), magnet(3, "a.txt", 1000), magnet(4, "b.txt", 2000)).joinToString("\n"))
        awaitBox("a.txt and b.txt done") { status("a.txt") == "done" && status("b.txt") == "done" }
        val phone = downloadsTab()

        // waitFor returns the view that shows the label, and that view is then tapped. The label
        // changes from Pause all to Resume all once both downloads stop.
        phone.tap(phone.waitFor("Pause all"))
        phone.waitUntil("both paused on the box") { status("big.iso") == "stopped" && status("bigger.iso") == "stopped" }
        phone.tap(phone.waitFor("Resume all"))
        phone.waitUntil("both resumed on the box") { status("big.iso") == "downloading" && status("bigger.iso") == "downloading" }

        phone.tap("Finished")
        phone.tap(phone.waitFor("Clear"))
        // This choice removes the finished downloads together with their files. The 2 left on the
        // box are the active ones.
        phone.tap(phone.waitFor("Remove with the files"))
        phone.waitUntil("the finished ones gone from the box") { app.box.downloads().size == 2 }
        val folder = app.data.resolve("Disque dur/Téléchargements").toFile()
        // Only the two active downloads' files remain in the folder, which shows that a.txt and
        // b.txt were deleted from the disk as well as from the list.
        assertEquals(listOf("big.iso", "bigger.iso"), folder.list()!!.sorted())
        phone.waitFor("No finished download")
        // A download added on the box after the clear reaches the phone with no tap at all, which
        // shows the list still follows the box.
        app.box.addDownloads(magnet(5, "c.txt", 1000))
        phone.waitFor("c.txt")
    }

    @Test
    fun `add a magnet link and a web link, after a malformed one the box refuses`() {
        // Nothing is seeded here, so the list opens empty, and its add button is
        // noDownloadAddButton rather than the downloadAddButton used later.
        val phone = downloadsTab()
        phone.tap(phone.waitFor("noDownloadAddButton"))
        phone.tap(phone.waitFor("addDownloadLinkButton"))
        // The validate button starts disabled while the link field is empty.
        assertTrue(!phone.find("addDownloadValidate")!!.isEnabled)
        // The hash here is not 40 hex digits like the ones magnet builds. The box refuses the
        // link, an error shows, and the box stays empty.
        phone.type("addDownloadLinkField", "magnet:?xt=urn:btih:nothing")
        phone.tap("Add")
        phone.waitFor("This link is not valid.")
        assertTrue(app.box.downloads().isEmpty())

        // Typing into the same field replaces the refused link, because the add page stays open
        // after a refusal.
        phone.type("addDownloadLinkField", magnet(1, "big.iso", 10L shl 30))
        phone.tap("Add")
        phone.waitListed("big.iso")
        phone.tap("downloadAddButton")
        phone.waitFor("addDownloadLinkField")
        // A link to the box's own port at an empty path. The test checks only that the box records
        // it, under the URL's last segment, here.bin.
        phone.type("addDownloadLinkField", "https://127.0.0.1:${app.box.port()}/nothing/here.bin")
        phone.tap("Add")
        phone.waitUntil("the second download on the box") { app.box.downloads().size == 2 }
        // The downloads on the box come back in the order they were added, so the magnet is listed
        // first.
        assertEquals(listOf("big.iso", "here.bin"), app.box.downloads().map { it["name"] })
    }

    @Test
    fun `details show a download, change its ratio, list its files, ignore one, then delete it`() {
        // There is no awaitBox here: both downloads are large and still in progress, so the
        // details page opens on a download that is moving.
        app.box.addDownloads(magnet(1, "big.iso", 10L shl 30) + "\n" + magnet(2, "bigger.iso", 20L shl 30))
        val phone = downloadsTab()

        phone.tap(phone.waitFor("bigger.iso"))
        phone.waitFor("downloadDetailsActionButton")
        // The details page's action button pauses the download, just as the list row's action
        // does.
        phone.tap("downloadDetailsActionButton")
        phone.waitUntil("bigger.iso paused on the box") { status("bigger.iso") == "stopped" }

        phone.tap("Upload")
        phone.tap(phone.waitFor("downloadDetailsUploadInfoRatio"))
        phone.waitFor("downloadRatioField")
        phone.type("downloadRatioField", "300")
        phone.tap("downloadRatioValidate")
        // Index 1 is bigger.iso, the second download added. The wait also requires the ratio page
        // to be closed after the value is validated.
        phone.waitUntil("the new ratio on the box, its page closed") { app.box.downloads()[1]["stop_ratio"] == 300 && !phone.shows("downloadRatioField") }
        phone.tap(phone.waitFor("Download"))
        phone.tap(phone.waitFor("downloadDetailsFiles"))
        phone.waitFor("downloadFileActionButtonWrapper")
        // Collects the text of every TextView in the file list, top first.
        val rows = phone.all(phone.find("downloadFileList")) { it is TextView }.map { (it as TextView).text.toString() }
        // indexOf returns -1 for a missing entry, and -1 is not in the range 0 until n. So the
        // check fails if Files is missing, if bigger.iso is missing, or if Files comes after the
        // file.
        assertTrue("the Files header above the file: $rows", rows.indexOf("Files") in 0 until rows.indexOf("bigger.iso"))
        phone.tap("downloadFileActionButtonWrapper")
        // downloadFiles(2) returns the files of download 2, bigger.iso. single() fails unless
        // there is exactly one file, and that file's priority must become no_dl.
        phone.waitUntil("its file ignored on the box") { app.box.downloadFiles(2).single()["priority"] == "no_dl" }
        phone.back()
        phone.waitUntil("the files closed") { !phone.shows("downloadFileList") }

        phone.tap("downloadDetailsDeleteButton")
        // Removing from the list only takes the download off the box, and the in-progress count
        // drops to 1.
        phone.tap(phone.waitFor("Remove from the list only"))
        phone.waitUntil("bigger.iso gone from the box") { app.box.downloads().map { it["name"] } == listOf("big.iso") }
        phone.waitFor("1 download in progress")
    }

    @Test
    fun `a folder picked in the add dialog becomes the default destination on the box, where the next download goes`() {
        // Creates a Films folder next to the download folder under the disk root, so the
        // destination picker has a folder to enter.
        app.data.resolve("Disque dur/Films").toFile().mkdirs()
        val phone = downloadsTab()
        phone.tap(phone.waitFor("noDownloadAddButton"))

        phone.tap(phone.waitFor("addDownloadSelectDestinationButton"))
        phone.tap(phone.waitFor("Films"))
        // The picker shows no file rows once it is inside the empty Films folder.
        phone.waitUntil("Films opened") { !phone.shows("fileListItemTitle") }
        phone.tap(phone.waitFor("destinationPickerValidateButton"))
        // The box's state text holds the default download directory line once the picker's choice
        // has been saved.
        phone.waitUntil("the new default destination on the box") { "download dir /Disque dur/Films\n" in app.box.state() }
        phone.tap(phone.waitFor("addDownloadLinkButton"))
        phone.type("addDownloadLinkField", magnet(1, "big.iso", 10L shl 30))
        phone.tap("Add")
        phone.waitListed("big.iso")
        // The box reports download_dir in Base64; decoding it gives the path on the disk where the
        // new download goes.
        assertEquals("/Disque dur/Films", java.util.Base64.getDecoder().decode(app.box.downloads().single()["download_dir"] as String).decodeToString())
    }

    @Test
    fun `a torrent file picked on the phone is sent to the box, which downloads it`() {
        val storage = PhoneStorage.install()
        // A minimal bencoded torrent whose info names a single 1000-byte file, film.mkv. The box
        // lists the download under that name, not under the torrent file's name.
        val torrent = storage.document("film.torrent", "d4:infod6:lengthi1000e4:name8:film.mkv12:piece lengthi16384e6:pieces0:ee")
        val phone = downloadsTab()
        phone.tap(phone.waitFor("noDownloadAddButton"))
        phone.tap(phone.waitFor("addDownloadFileButton"))
        phone.tap(phone.waitFor("selectFileButton"))
        // Waits for the app to launch an ACTION_OPEN_DOCUMENT intent, then answers it with the
        // document.
        phone.waitUntil("the document picker") { phone.outside.any { it.action == Intent.ACTION_OPEN_DOCUMENT } }
        phone.pick(torrent)
        phone.waitFor("film.torrent")
        phone.tap("Add")

        phone.waitFor("film.mkv")
        // The box records the download with the type bt.
        assertEquals(listOf("film.mkv" to "bt"), app.box.downloads().map { it["name"] to it["type"] })
    }

    @Test
    fun `a video in a download's files plays in the video player`() {
        // A 4096-byte download that the box completes before the phone opens, so it appears on the
        // Finished page.
        app.box.addDownloads(magnet(1, "film.mp4", 4096))
        awaitBox("film.mp4 done") { status("film.mp4") == "done" }
        val phone = downloadsTab()
        phone.tap(phone.waitFor("Finished"))
        // Tapping a finished download opens its details. Its files page lists film.mp4, and
        // tapping that entry opens the player.
        phone.tap(phone.waitFor("film.mp4"))
        phone.tap(phone.waitFor("downloadDetailsFiles"))
        phone.waitFor("downloadFileList")
        phone.tap("film.mp4")

        phone.waitUntil("the video player") { phone.activity is VideoPlayerActivity }
        // The box's bytes reach the player: none of its decoders takes them.
        phone.waitFor("Unsupported video")
    }

    /**
     * Builds a magnet link whose hash is n written as 40 hex digits, with dn set to the name and
     * xl set to the size in bytes. For example, n = 3 gives 39 zeros followed by 3, so different
     * values of n never share a hash.
     */
    private fun magnet(n: Int, name: String, size: Long) = "magnet:?xt=urn:btih:%040x&dn=%s&xl=%d".format(n, name, size)

    /**
     * Looks up a download's status on the box by name. single throws if the name is missing or
     * appears twice, so names within a test must be unique.
     */
    private fun status(name: String) = app.box.downloads().single { it["name"] == name }["status"]

    /**
     * Checks the condition every 50 ms for up to 10 seconds, then fails with "No <what> on the
     * box". It needs no phone, so it runs before the app starts.
     */
    private fun awaitBox(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "No $what on the box" }
            Thread.sleep(50)
        }
    }

    /**
     * Pairs the box before starting the app, then waits for the bottom navigation bar and switches
     * to the download tab.
     */
    private fun downloadsTab(): Phone {
        app.pairBox()
        return app.start().apply {
            waitFor("bottomNavigation")
            tap("download")
        }
    }

    /**
     * A download row is the parent of the view that shows its title; the row helpers search only
     * within it.
     */
    private fun Phone.row(title: String): View = waitFor(title).parent as View

    /** Waits for the download listed in a row of the Downloads page, the add page closed (its field holds the link, with the name). */
    private fun Phone.waitListed(title: String) = waitUntil("$title listed") {
        // Both conditions must hold: the add field has gone, and a list title holds exactly this
        // text. The closed field's link, which contains the name, cannot satisfy the second
        // condition because it has a different id.
        !shows("addDownloadLinkField") && all { idName(it) == "downloadListItemTitle" && (it as TextView).text.toString() == title }.isNotEmpty()
    }

    /**
     * Returns the text of the one view with this id inside the title's row. single fails if the
     * row has none or several.
     */
    private fun Phone.text(title: String, id: String) = (all(row(title)) { idName(it) == id }.single() as TextView).text.toString()

    private fun Phone.tapAction(title: String) {
        var action: View? = null
        waitUntil("the action of $title") {
            // Retries until the row holds exactly one enabled action wrapper, so a disabled button
            // keeps the wait going. The lambda stores the view it found, which is why action is
            // set once waitUntil returns.
            action = all(row(title)) { idName(it) == "downloadListItemActionButtonWrapper" && it.isEnabled }.singleOrNull()
            action != null
        }
        tap(action!!)
    }

    @Test
    fun `a finished download's file is shown in the Files tab, at its folder`() {
        app.box.addDownloads(magnet(1, "big.iso", 10L shl 30) + "\n" + magnet(2, "small.txt", 1000))
        awaitBox("small.txt done") { status("small.txt") == "done" }
        val phone = downloadsTab()
        phone.tap(phone.waitFor("Finished"))
        // On a finished download, the row action shows its file and switches to the Files tab.
        phone.tapAction("small.txt")

        phone.waitUntil("the Files tab at the download folder") { phone.shows("fileBrowserAddButton") }
        // The selected bottom navigation item confirms that the tab itself switched.
        assertEquals(R.id.files, (phone.find("bottomNavigation") as BottomNavigationView).selectedItemId)
        // The folder view lists the finished small.txt and also the active download's big.iso.
        phone.waitUntil("the download folder's files") { phone.shows("Téléchargements") && phone.shows("small.txt") && phone.shows("big.iso") }
    }
}

/*
 * Browses the box's disk from the Files tab. Each test writes folders and files under the disk
 * root, then pairs the box and starts the app, whose first screen lists the disk root. The first
 * test enters a folder, sorts it, toggles the display mode and goes back. The second checks that a
 * recordings folder opens as its own fragment and leads to a help page for protected recordings.
 */
package downloadapp.presentation.file.list

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.FragmentActivity

import downloadapp.presentation.file.list.tv.list.ui.FileTvRecordListFragment

import fr.evlevel.download.R

import host.Phone

import java.nio.file.Files
import java.nio.file.Path

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** G1: browsing the box's storage from the Files tab: the disk root, folders, sort and display mode, back. */
@RunWith(RobolectricTestRunner::class)
class FileBrowseTest {
    @get:Rule
    val app = TestApp()

    private val disk: Path get() = app.data.resolve("Disque dur")

    @Test
    fun `the disk root lists its folders, a folder its files, sorted as chosen and shown as a grid, then as a list again`() {
        Files.createDirectories(disk.resolve("Docs/Sub"))
        // Sizes of 10 and 2000 bytes make the largest-first order put b.txt before a.txt, the
        // reverse of name order.
        Files.write(disk.resolve("Docs/a.txt"), ByteArray(10))
        Files.write(disk.resolve("Docs/b.txt"), ByteArray(2000))
        app.pairBox()
        // No tab is tapped: the started app already lists the disk root.
        val phone = app.start()

        phone.waitFor("Docs")
        assertEquals(listOf("Docs", "Téléchargements"), titles(phone))
        phone.tap("Docs")
        phone.waitFor("a.txt")
        assertEquals(listOf("Sub", "a.txt", "b.txt"), titles(phone))

        phone.tap("fileListSort")
        phone.tap(phone.waitFor("Largest first"))
        // Sub stays at the top while the two files swap places.
        phone.waitUntil("the list sorted by size") { titles(phone) == listOf("Sub", "b.txt", "a.txt") }

        phone.tap("fileDisplayType")
        // The display mode shows in the RecyclerView's layout manager, which is a
        // GridLayoutManager only in grid mode.
        phone.waitUntil("the grid") { (phone.find("fileListView") as RecyclerView).layoutManager is GridLayoutManager }
        phone.tap("fileDisplayType")
        phone.waitUntil("the list again") { (phone.find("fileListView") as RecyclerView).layoutManager !is GridLayoutManager }

        // Going back returns to the disk root, which shows the partition name.
        phone.back()
        phone.waitFor("Téléchargements")
        assertTrue(phone.shows("file_home_partition_name"))
    }

    @Test
    fun `the TV recordings folder of the box opens as the recordings list, whose protected ones lead to their help page`() {
        // Marks Film.m2ts as a protected recording before the files are written.
        app.options.secureRecords.add("Film.m2ts")
        Files.createDirectories(disk.resolve("Enregistrements"))
        Files.write(disk.resolve("Enregistrements/Journal.m2ts"), ByteArray(3000))
        Files.write(disk.resolve("Enregistrements/Film.m2ts"), ByteArray(3000))
        app.pairBox()
        val phone = app.start()

        phone.tap(phone.waitFor("Enregistrements"))
        phone.waitForTitles("Film.m2ts", "Journal.m2ts")
        val fragments = (phone.activity as FragmentActivity).supportFragmentManager.fragments
        // Walks the fragment tree one level at a time through the child fragment managers,
        // stopping at an empty level. This finds a FileTvRecordListFragment at any depth.
        assertTrue(generateSequence(fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }
            .flatten().any { it is FileTvRecordListFragment })

        // One of the two recordings is protected, hence the count of 1 in the banner, which opens
        // the help page when tapped.
        phone.tap(phone.waitFor("1 protected recording cannot be opened"))
        phone.waitFor("file_tv_record_drm_header")
        assertEquals(R.id.fileTvRecordDrmHelpFragment, phone.destination())
        assertEquals("1 protected recording cannot be opened", (phone.find("file_tv_record_drm_header") as TextView).text.toString())
        assertTrue((phone.find("file_tv_record_drm_description") as TextView).text.isNotBlank())
    }

    private fun titles(phone: Phone): List<String> = phone.titles()
}

package downloadapp.presentation.file.list

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
    fun `the disk root lists its folders, a folder its files, sorted as chosen and shown as a grid`() {
        Files.createDirectories(disk.resolve("Docs/Sub"))
        Files.write(disk.resolve("Docs/a.txt"), ByteArray(10))
        Files.write(disk.resolve("Docs/b.txt"), ByteArray(2000))
        app.pairBox()
        val phone = app.start()

        phone.waitFor("Docs")
        assertEquals(listOf("Docs", "Téléchargements"), titles(phone))
        phone.tap("Docs")
        phone.waitFor("a.txt")
        assertEquals(listOf("Sub", "a.txt", "b.txt"), titles(phone))

        phone.tap("fileListSort")
        phone.tap(phone.waitFor("Largest first"))
        phone.waitUntil("the list sorted by size") { titles(phone) == listOf("Sub", "b.txt", "a.txt") }

        phone.tap("fileDisplayType")
        phone.waitUntil("the grid") { (phone.find("fileListView") as RecyclerView).layoutManager is GridLayoutManager }

        phone.back()
        phone.waitFor("Téléchargements")
        assertTrue(phone.shows("file_home_partition_name"))
    }

    private fun titles(phone: Phone): List<String> =
        phone.all { phone.idName(it) == "fileListItemTitle" }.map { (it as TextView).text.toString() }
}

/*
 * Runs the file actions of the Files tab under Robolectric. Each test starts in the Docs folder,
 * which openDocs seeds with a Sub folder, a.txt and b.txt, then works through action sheets and
 * dialogs. The result is checked both in the list, through waitForTitles, and on the disk under
 * app.docs. Dialog buttons are found by the platform ids button1 (positive) and button2
 * (negative).
 */
package downloadapp.presentation.file.list

import fr.evlevel.download.R

import host.Phone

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

import testsupport.TestApp

/** G3-G6: the action sheets, creating a folder, renaming (with its confirmation), deleting. */
@RunWith(RobolectricTestRunner::class)
class FileActionsTest {
    @get:Rule
    val app = TestApp()

    private val docs: Path get() = app.docs
    private lateinit var phone: Phone

    /**
     * Runs before each test, so every test starts in Docs with the list already showing Sub, a.txt
     * and b.txt.
     */
    @Before
    fun openDocs() {
        phone = app.openDocs("Sub/", "a.txt", "b.txt")
    }

    @Test
    fun `a file's sheet and the add sheet offer their actions`() {
        phone.openActions("a.txt")
        // The sheet's title is the file's name.
        assertEquals("a.txt", phone.texts().first { it == "a.txt" })
        for (action in listOf("Share", "Delete", "Copy", "Move", "Rename")) assertTrue(action, phone.shows(action))
        phone.tap("action_picker_close")
        // The sheet leaves the back stack as its window goes: an Add tapped before would be popped with it.
        phone.waitUntil("the sheet closed") { phone.destination() == R.id.fileBrowser }

        phone.tap(phone.waitFor("fileBrowserAddButton"))
        phone.waitFor("New folder")
        assertTrue(phone.shows("Upload"))
    }

    @Test
    fun `a new folder gets a free name, then is made on the box`() {
        phone.tap("fileBrowserAddButton")
        phone.tap(phone.waitFor("New folder"))
        phone.waitFor("Create")
        // Sub already exists in Docs, so the dialog shows the duplicate-name error and the Create
        // button is disabled.
        phone.typeInDialog("Sub")
        phone.tap("Create")
        assertEquals("A folder with this name already exists.", phone.dialogError())
        assertFalse(phone.find("Create")!!.isEnabled)

        // Retyping replaces the refused name; Photos is free.
        phone.typeInDialog("Photos")
        phone.tap("Create")
        phone.waitForTitles("Photos", "Sub", "a.txt", "b.txt")
        assertTrue(Files.isDirectory(docs.resolve("Photos")))
    }

    @Test
    fun `a rename that changes the extension asks first, and declining goes back to the name`() {
        phone.openActions("a.txt")
        phone.tap("Rename")
        // The rename dialog is open once button1 appears. Changing a.txt to c.md changes the
        // extension, so validating brings up a confirmation with its own buttons.
        phone.waitFor("button1")
        phone.typeInDialog("c.md")
        phone.tap("button1")
        phone.waitFor("button2")
        phone.tap("button2") // declines the extension change: the name dialog again
        // The confirmation has no text field, so a top window that holds an EditText again marks
        // the return to the name dialog.
        phone.waitUntil("the name dialog") { phone.windows().last().let { w -> phone.all(w) { it is android.widget.EditText }.isNotEmpty() } }
        phone.typeInDialog("c.md")
        phone.tap("button1")
        phone.waitFor("button1")
        // This time the confirmation is accepted with its positive button.
        phone.tap("button1")
        phone.waitForTitles("Sub", "b.txt", "c.md")
        assertTrue(Files.exists(docs.resolve("c.md")))
        assertFalse(Files.exists(docs.resolve("a.txt")))
    }

    @Test
    fun `a second rename asks again, and its confirmation renames`() {
        // Two renames in a row, each changing the extension: the confirmation must show for the
        // second one as well as the first.
        for ((name, newName) in listOf("a.txt" to "c.md", "b.txt" to "d.md")) {
            phone.openActions(name)
            phone.tap("Rename")
            phone.waitFor("button1")
            phone.typeInDialog(newName)
            phone.tap("button1")
            phone.waitFor("Change the extension?")
            phone.tap("button1")
            phone.waitUntil("$newName on the box") { Files.exists(docs.resolve(newName)) }
        }
        phone.waitForTitles("Sub", "c.md", "d.md")
    }

    @Test
    fun `a rename the box fails leaves the file's preview open`() {
        // Tapping a.txt opens its preview, which shows the content "a" that openDocs wrote.
        phone.tap("a.txt")
        phone.waitUntil("a.txt's text") { "a" in phone.texts() }
        phone.tap("viewer_action")
        phone.tap(phone.waitFor("Rename"))
        phone.waitFor("button1")
        phone.typeInDialog("c.txt")
        Files.delete(docs.resolve("a.txt")) // gone from the box before the rename: the box fails it
        phone.tap("button1")
        phone.waitUntil("the dialog closed") { !phone.shows("button1") }
        // Gives the failure a second to arrive, then checks that the preview, with its
        // viewer_action, is still open.
        phone.pass(Duration.ofSeconds(1))
        assertTrue(phone.shows("viewer_action"))
    }

    @Test
    fun `the toolbar's Select item starts the selection`() {
        phone.tap("action_select")
        phone.waitFor("action_select_all")
    }

    @Test
    fun `two selected files are deleted after the confirmation`() {
        // A long-press on a.txt starts the selection, and a tap on b.txt adds it.
        phone.select("a.txt", "b.txt")
        phone.tap(phone.waitFor("action_select_action"))
        phone.waitFor("Delete")
        phone.tap("Delete")
        phone.waitFor("button1")
        phone.tap("button1")
        // Only the Sub folder remains in the list after the delete.
        phone.waitForTitles("Sub")
        assertFalse(Files.exists(docs.resolve("a.txt")))
        assertFalse(Files.exists(docs.resolve("b.txt")))
    }
}

/*
 * Checks the rules behind the file jobs: a taken name refused in the rename dialog, a blank name
 * refused for a new folder, a folder rename that skips the extension confirmation, an extraction
 * that fails, and the message for a file no app can open. Each test starts in Docs, which openDocs
 * seeds with Sub, a.txt, b.txt and the encrypted locked.zip.
 */
package downloadapp.presentation.file.list

import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.file.list.common.mapper.OpenStateToResultUiMessageMapper
import downloadapp.presentation.file.list.common.model.FileOperationResult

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

/** The rules the file jobs rest on: names checked before a rename or a new folder, an extraction with a wrong password, the message of a file no app opens. */
@RunWith(RobolectricTestRunner::class)
class FileRulesTest {
    @get:Rule
    val app = TestApp()

    private val docs: Path get() = app.docs
    private lateinit var phone: Phone

    @Before
    fun openDocs() {
        phone = app.openDocs("Sub/", "a.txt", "b.txt", "locked.zip")
    }

    @Test
    fun `a rename to a taken name is refused, and a folder's rename needs no confirmation`() {
        phone.openActions("a.txt")
        phone.tap("Rename")
        phone.waitFor("button1")
        phone.typeInDialog("b.txt")
        phone.tap("button1")
        // b.txt already exists, so the error shows under the field, button1 is disabled, and
        // button2 cancels.
        assertEquals("A file with this name already exists.", phone.dialogError())
        assertFalse(phone.find("button1")!!.isEnabled)
        phone.tap("button2")

        phone.openActions("Sub")
        phone.tap("Rename")
        phone.waitFor("button1")
        // For a file, Sub.old would change the extension; a folder is renamed at once, with no
        // confirmation.
        phone.typeInDialog("Sub.old")
        phone.tap("button1")
        phone.waitForTitles("Sub.old", "a.txt", "b.txt", "locked.zip")
        assertTrue(Files.isDirectory(docs.resolve("Sub.old")))
        // a.txt still holds the content "a" that openDocs wrote, untouched by the refused rename.
        assertEquals("a", Files.readString(docs.resolve("a.txt")))
    }

    @Test
    fun `a blank folder name can't be created`() {
        phone.tap("fileBrowserAddButton")
        phone.tap(phone.waitFor("New folder"))
        phone.waitFor("Create")
        // Only spaces: the name is blank, and Create stays disabled.
        phone.typeInDialog("   ")
        phone.tap("Create")
        assertFalse(phone.find("Create")!!.isEnabled)
        // The disk still holds Sub as its only folder.
        assertEquals(listOf("Sub"), Files.list(docs).filter { Files.isDirectory(it) }.map { it.fileName.toString() }.toList())
    }

    @Test
    fun `an archive with a wrong password is not extracted`() {
        // Tapping the archive opens the extract dialog with its password field.
        phone.tap("locked.zip")
        phone.waitFor("Extract")
        phone.typeInDialog("wrong")
        phone.tap("Extract")
        phone.waitUntil("the dialog closed") { !phone.shows("Extract") }
        // Waits three seconds for the box to try the extraction, then checks that nothing was
        // extracted and the archive is still there.
        phone.pass(Duration.ofSeconds(3))
        assertFalse(Files.exists(docs.resolve("note.txt")))
        assertTrue(Files.exists(docs.resolve("locked.zip")))
        assertEquals(listOf("Sub", "a.txt", "b.txt", "locked.zip"), phone.titles())
    }

    @Test
    fun `a file that no app of the phone opens is told so`() {
        val failed = FileOperationResult.Open(FileOperationResult.State.FAILED(FileExceptionType.ACTIVITY_NOT_FOUND), "a.txt")
        // Maps a FAILED open with ACTIVITY_NOT_FOUND to its message; toString shows the Error
        // prefix before the text.
        assertEquals("Error No app on the phone can open this file.", OpenStateToResultUiMessageMapper(app.context)(failed).toString())
    }
}

/*
 * Opens files of the box from its "Docs" folder and checks the viewer each kind reaches. A text
 * file goes to an inline preview, and a PDF is fetched into a per-box private cache. A binary file
 * is handed to another app with ACTION_VIEW, or only downloaded to Downloads when no app takes it.
 * openFile sets the folder, phone and boxId fields that the tests read afterwards, so each test
 * calls it first.
 */
package downloadapp.presentation.open.other

import android.content.Intent
import android.os.Environment

import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

import host.Phone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** H5 and H6: text and PDF previews, and the files another app of the phone opens. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    @get:Rule
    val app = TestApp()

    private lateinit var folder: Path
    private lateinit var phone: Phone
    private lateinit var boxId: String

    /**
     * Writes the file plus a sibling other.txt, pairs the box and starts the phone. It then
     * installs a viewer for the given MIME pattern, if any, and taps the folder, then the file.
     */
    private fun openFile(name: String, content: ByteArray, viewer: String? = null): Phone = app.run {
        folder = Files.createDirectories(data.resolve("Disque dur/Docs"))
        Files.write(folder.resolve(name), content)
        Files.writeString(folder.resolve("other.txt"), "another file")
        boxId = pairBox()
        phone = start().apply {
            // Installed before the file is tapped, so the other app is already present when the
            // file opens.
            viewer?.let { installViewer(it) }
            tap(waitFor("Docs"))
            tap(waitFor(name))
        }
        phone
    }

    @Test
    fun `a text file of the box is shown in its preview`() {
        val phone = openFile("notes.txt", "Hello from the box\nsecond line".toByteArray())
        phone.waitFor("Hello from the box\nsecond line")
        assertTrue(phone.shows("notes.txt"))
    }

    @Test
    fun `a pdf file of the box is fetched into the phone's cache for the platform's renderer`() {
        // The returned phone is not kept: the phone field set by openFile serves below, as does
        // boxId for the cache path.
        openFile("doc.pdf", PDF.toByteArray())
        // The host has no PDF renderer (the platform's native one): the job is followed to the file it is given.
        val cached = File(app.context.externalCacheDir, "private/$boxId/files/doc.pdf")
        phone.waitUntil("the pdf in the cache") { cached.exists() && cached.readText() == PDF }
        // The app takes the end of the download.
        phone.pass(Duration.ofSeconds(1))
    }

    @Test
    fun `a file of another type is downloaded and opened with another app`() {
        // 300 bytes counting up and wrapping: indices 256 to 299 become bytes 0 to 43. The copy is
        // compared whole against this content below.
        val phone = openFile("data.bin", ByteArray(300) { it.toByte() }, viewer = "*/*")
        phone.tap(phone.waitFor("preview_file_button"))
        phone.waitUntil("the file sent to the other app", Duration.ofSeconds(30)) { phone.outside.isNotEmpty() }
        val view = phone.outside.single()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("data.bin", view.data!!.lastPathSegment)
        // A file handed to another app is read from public/files/ in the external cache, unlike
        // the private per-box path of the PDF.
        val opened = File(app.context.externalCacheDir, "public/files/data.bin")
        assertTrue(opened.readBytes().contentEquals(Files.readAllBytes(folder.resolve("data.bin"))))
    }

    @Test
    fun `without an app to open it, a file is only downloaded to the phone's downloads`() {
        val phone = openFile("data.bin", ByteArray(300) { it.toByte() })
        phone.waitFor("bin file")
        phone.tap("Download")
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "data.bin")
        // Waits for the full 300 bytes, not just for the file to exist, since it can appear before
        // the download ends.
        phone.waitUntil("the file in the phone's downloads") { saved.length() == 300L }
        // No intent left the app: downloading is all that happened.
        assertTrue(phone.outside.isEmpty())
    }

    /**
     * The PDF is plain text, so the cached copy can be compared with readText.
     */
    private companion object {
        /** A one-page PDF. */
        val PDF = """
            %PDF-1.4
            1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj
            2 0 obj <</Type /Pages /Kids [3 0 R] /Count 1>> endobj
            3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 200]>> endobj
            trailer <</Root 1 0 R>>
            %%EOF
        """.trimIndent()
    }
}

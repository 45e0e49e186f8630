/*
 * Makes share links through the Files tab's file menus and directly on the box, then uses them
 * from the Share tab. The tests check the links the box stores (name, fullurl, expire), the
 * clipboard, the intents the phone sends out, and what the lists show. paired writes "hello
 * <name>" files to "Disque dur", pairs the box and starts on the file list. shareOnBox adds links
 * with no limit, as another device would. menuOf finds the context-menu button in a file's row.
 */
package downloadapp.presentation.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import host.Phone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The share link jobs (I1-I3): made from the Files tab, listed in the Share tab, opened, copied, sent and deleted. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `links made for two files, for a week and with no limit, are copied and sent`() {
        val phone = paired("a.txt", "b.txt")

        phone.tap(phone.menuOf("a.txt"))
        phone.tap(phone.waitFor("Share"))
        // Expiry picked as one week. The check below needs expire to be more than now plus 6 days
        // (518 400 s), leaving a day of margin.
        phone.tap(phone.waitFor("1 week"))
        // The toolbar's title stays "Share" both before and after the link is made.
        assertEquals("Share", (phone.find("mainToolbar") as Toolbar).title)
        phone.tap("shareDialogConfirm")
        phone.tap(phone.waitFor("share_dialog_confirm_copy"))
        assertEquals("Share", (phone.find("mainToolbar") as Toolbar).title)
        val links = app.box.shareLinks()
        // The clipboard holds the box's fullurl for the new link.
        assertEquals(links.single()["fullurl"], clipboard())
        assertTrue((links.single()["expire"] as Long) > System.currentTimeMillis() / 1000 + 6 * 86400)
        phone.tap("share_dialog_confirm_share")
        phone.waitUntil("the link sent") { phone.outside.isNotEmpty() }
        // The last outgoing intent wraps the real one in EXTRA_INTENT, as a chooser does. That
        // inner intent's text must contain the link.
        assertTrue(phone.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(links.single()["fullurl"] as String))
        phone.tap("share_dialog_confirm_done")

        phone.tap(phone.menuOf("b.txt"))
        phone.tap(phone.waitFor("Share"))
        phone.tap(phone.waitFor("No limit"))
        phone.tap("shareDialogConfirm")
        phone.waitFor("share_dialog_confirm_done")
        // An expire of 0 means no limit: a.txt's link has one and b.txt's has none, in creation
        // order.
        assertEquals(listOf("a.txt" to false, "b.txt" to true), app.box.shareLinks().map { it["name"] to (it["expire"] == 0L) })
    }

    @Test
    fun `the Share tab lists the links, copies one, sends one and deletes one`() {
        val phone = paired("a.txt", "b.txt")
        shareOnBox("a.txt", "b.txt")
        phone.tap("share")
        phone.waitFor("b.txt")

        phone.tap(phone.menuOf("a.txt"))
        phone.tap(phone.waitFor("Copy the link"))
        // Index 0 is a.txt's link, since shareOnBox made it first.
        phone.waitUntil("the link copied") { clipboard() == app.box.shareLinks()[0]["fullurl"] }
        phone.tap(phone.menuOf("b.txt"))
        phone.tap(phone.waitFor("Share the link"))
        phone.waitUntil("the link sent") { phone.outside.isNotEmpty() }
        phone.tap(phone.menuOf("a.txt"))
        phone.tap(phone.waitFor("Delete the link"))
        phone.tap(phone.waitFor("Confirm"))
        // Checks the box first, then waits for the list to drop the row.
        phone.waitUntil("a.txt's link gone from the box") { app.box.shareLinks().map { it["name"] } == listOf("b.txt") }
        phone.waitUntil("a.txt gone from the list") { !phone.shows("a.txt") }
    }

    @Test
    fun `the Share tab shows its tips, then lists the links of the box under its header`() {
        val phone = paired("a.txt")
        phone.tap("share")
        phone.tap(phone.waitFor("share_link_list_advice"))
        // The advice opens the tips; back() returns to the tab.
        phone.waitFor("Create a link to any file or folder on the box.")
        phone.back()

        shareOnBox("a.txt", "Téléchargements")
        phone.tap("files")
        phone.tap(phone.waitFor("share"))
        phone.waitFor("Téléchargements")
        // One header followed by the two link rows, in that order.
        assertEquals(listOf("listItemHeaderMessage", "fileListItemTitle", "fileListItemTitle"),
            phone.all(phone.find("shareLinkList")) { phone.idName(it) in setOf("listItemHeaderMessage", "fileListItemTitle") }.map { phone.idName(it) })
    }

    @Test
    fun `a shared text file opens from the Share tab, is copied from there, then shown in its new folder, and the Share tab brings its list back`() {
        val phone = paired("a.txt", "b.txt")
        shareOnBox("a.txt", "b.txt")
        phone.tap("share")
        // Its row takes a tap once the box has told the link's file (before, the link alone is listed, and not open).
        var row: View? = null
        phone.waitUntil("a.txt's link open") {
            // The row is the parent of the TextView reading a.txt. It is re-found on each pass, as
            // the list may rebuild its rows.
            row = phone.find("shareLinkList")?.let { list -> phone.all(list) { (it as? TextView)?.text == "a.txt" }.firstOrNull()?.parent as View? }
            row?.isClickable == true
        }
        phone.tap(row!!)
        phone.waitFor("hello a.txt")

        phone.tap("viewer_action")
        phone.tap(phone.waitFor("Copy"))
        phone.tap(phone.waitFor("Téléchargements"))
        // Téléchargements has no rows, so the top window showing no file titles means the picker
        // has opened it.
        phone.waitUntil("Téléchargements opened") { phone.all(phone.windows().last()) { phone.idName(it) == "fileListItemTitle" }.isEmpty() }
        phone.tap(phone.waitFor("destinationPickerValidateButton"))
        // The preview's own result, on top (the home's, under the preview, shows first).
        var show: View? = null
        // windows().last() is the topmost window, the preview's, where its own "Show" is.
        phone.waitUntil("Show on the preview") { show = phone.all(phone.windows().last()) { (it as? TextView)?.text == "Show" }.firstOrNull(); show != null }
        phone.tap(show!!)
        // The Files tab on the copy's folder: a.txt is there and b.txt is not.
        phone.waitUntil("the Files tab on the copy's folder") { phone.shows("fileBrowserAddButton") && phone.shows("a.txt") && !phone.shows("b.txt") }
        assertEquals("hello a.txt", app.data.resolve("Disque dur/Téléchargements/a.txt").toFile().readText())

        // The Share tab brings its list back.
        phone.tap("share")
        phone.waitUntil("the share list") { phone.shows("shareLinkList") && phone.shows("b.txt") }
    }

    private fun paired(vararg files: String): Phone {
        // Each file holds "hello <name>", the text the preview and the copy are checked against.
        for (name in files) app.data.resolve("Disque dur/$name").toFile().writeText("hello $name")
        app.pairBox()
        // Waits for the last file, so the list has loaded before the test acts.
        return app.start().apply { waitFor(files.last()) }
    }

    /** Links made on the box itself, as another device would, with no limit. */
    private fun shareOnBox(vararg files: String) {
        // An expiry of 0 makes each link have no limit.
        for (name in files) app.box.share("/Disque dur/$name", 0)
    }

    /**
     * Null when the clipboard has no clip.
     */
    private fun clipboard() = (app.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * The file name's parent is its row, and single() requires exactly one context-menu view in
     * it.
     */
    private fun Phone.menuOf(name: String): View =
        all((waitFor(name).parent as View)) { idName(it) == "fileListItemContextMenu" }.single()
}

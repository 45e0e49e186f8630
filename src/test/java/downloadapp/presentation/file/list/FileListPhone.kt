package downloadapp.presentation.file.list

import android.view.View
import android.widget.EditText
import android.widget.TextView

import host.Phone

import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.util.Base64

import testsupport.TestApp

/** The titles of the file list's rows, top first. */
fun Phone.titles(): List<String> =
    all { idName(it) == "fileListItemTitle" }.map { (it as TextView).text.toString() }

/** The subtitles of the file list's rows, top first: a file's size (a folder's item count), or the state of the task it is in. */
fun Phone.subtitles(): List<String> =
    all { idName(it) == "fileListItemSubtitle" }.map { (it as TextView).text.toString() }

/** The row of the file list that shows the name. */
fun Phone.row(name: String): View =
    waitFor(name).let { title -> generateSequence(title) { it.parent as? View }.first { idName(it.parent as View) == "fileListView" } }

/** Opens the action sheet of the named file with its row's menu button. */
fun Phone.openActions(name: String) {
    // The row shows its menu button once the list is out of the selection mode (an operation on a selection ends it).
    var menu: View? = null
    waitUntil("the menu button of $name") { all(row(name)) { idName(it) == "fileListItemContextMenu" }.singleOrNull().also { menu = it } != null }
    tap(menu!!)
    waitFor("action_picker_title")
}

/** Long-presses the named rows: the first one starts the selection, the others are added to it. */
fun Phone.select(vararg names: String) {
    for (name in names) {
        val row = row(name)
        if (names.indexOf(name) == 0) hold(row) else tap(row)
        pass(Duration.ofMillis(200))
    }
}

/** Types the text into the text field of the dialog on top. */
fun Phone.typeInDialog(text: String) {
    val field = windows().last().let { root -> all(root) { it is EditText }.single() as EditText }
    field.requestFocus()
    field.setText(text)
    pass(Duration.ofMillis(200))
}

/** Waits until the file list shows exactly these titles. */
fun Phone.waitForTitles(vararg titles: String) = waitUntil("the list ${titles.toList()}") { titles() == titles.toList() }

/** The text fields' error under the dialog's field, if any. */
fun Phone.dialogError(): String? = find("textinput_error")?.let { (it as TextView).text?.toString() }

/** The Docs folder of the box's disk, which the file tests seed and open. */
val TestApp.docs: Path get() = data.resolve("Disque dur/Docs")

/**
 * Seeds the box's Docs folder with [entries], in the order the list shows them (a name ending in "/" is a folder,
 * locked.zip is [LOCKED_ZIP], any other file holds its name's first part: a.txt holds "a"), then pairs the box,
 * starts the app and opens Docs from the Files tab.
 */
fun TestApp.openDocs(vararg entries: String): Phone {
    Files.createDirectories(docs)
    for (entry in entries) {
        val path = docs.resolve(entry.removeSuffix("/"))
        when {
            entry.endsWith("/") -> Files.createDirectories(path)
            entry == "locked.zip" -> Files.write(path, Base64.getDecoder().decode(LOCKED_ZIP))
            else -> Files.write(path, entry.substringBefore('.').toByteArray())
        }
    }
    pairBox()
    return start().also { phone ->
        phone.tap(phone.waitFor("Docs"))
        phone.waitForTitles(*entries.map { it.removeSuffix("/") }.toTypedArray())
    }
}

/** A zip holding note.txt ("secret note\n"), encrypted with the traditional zip password "pw42". */
const val LOCKED_ZIP = "UEsDBAoACQAAAPNokF3pPGeEGAAAAAwAAAAIABwAbm90ZS50eHRVVAkAAxqNImsajSJrdXgLAAEEAAAAAAQAAAAAh9v852vCXGhP6FU4WSGMuzT43Q1dlTQLUEsHCOk8Z4QYAAAADAAAAFBLAQIeAwoACQAAAPNokF3pPGeEGAAAAAwAAAAIABgAAAAAAAEAAACkgQAAAABub3RlLnR4dFVUBQADGo0ia3V4CwABBAAAAAAEAAAAAFBLBQYAAAAAAQABAE4AAABqAAAAAAA="

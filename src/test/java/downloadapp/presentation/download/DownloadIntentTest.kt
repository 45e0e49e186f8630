/*
 * Starts the app from intents sent by other apps and checks the downloads the box records, read
 * through app.box.downloads(). The first test adds a second box, so the app must ask which box to
 * use for a magnet link and then for a shared URL. The second opens an nzb document provided by
 * PhoneStorage. The third shares plain text and expects an error with nothing added.
 */
package downloadapp.presentation.download

import android.content.Intent

import com.google.android.material.bottomnavigation.BottomNavigationView

import common.domain.box.model.BoxModel

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication
import fr.evlevel.download.R

import host.Phone
import host.PhoneStorage

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** F5: another app shares a link opens a magnet link or a .torrent/.nzb file; the app adds it to the box and opens on its downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadIntentTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a magnet link then a shared link, with two boxes known the person picks the box`() {
        app.pairBox()
        val boxes = ((app.context as FbxApplication).generatedComponent() as AppComponent).boxRepository()
        // The new box reuses the paired box's model, so two boxes of the same type are known and
        // the box choice is shown.
        boxes.putBox(BoxModel(null, "Other box", "0ther", boxes.getBoxList().first().model, false))

        // The format turns 1 into a 40-digit hex hash ending in 1, and 10 shl 30 into a size of
        // 10737418240 bytes, which is 10 GiB.
        val phone = app.start(Phone.viewIntent("magnet:?xt=urn:btih:%040x&dn=one.iso&xl=%d".format(1, 10L shl 30)))
        // Two matching texts, one for the page title and one for the box choice, show that both
        // are on screen before a box is picked.
        phone.waitUntil("the page and the box choice titled") { phone.texts().count { it == app.context.getString(R.string.add_download_dialog_title) } == 2 }
        phone.tap(phone.waitFor("Stand-in box"))
        phone.waitFor("one.iso")
        assertEquals(R.id.download, (phone.find("bottomNavigation") as BottomNavigationView).selectedItemId)

        // The first phone is stopped before the second start, so each shared intent gets its own
        // launch.
        phone.stop()
        val second = app.start(Phone.sendIntent("https://127.0.0.1:${app.box.port()}/nothing/two.bin"))
        second.tap(second.waitFor("Stand-in box"))
        second.waitFor("two.bin")
        // The box lists both downloads in the order they were added, across the two launches.
        assertEquals(listOf("one.iso", "two.bin"), app.box.downloads().map { it["name"] })
    }

    @Test
    fun `an nzb file opened from another app is sent to the box`() {
        app.pairBox()
        val nzb = PhoneStorage.install().document("show.nzb", "<nzb><head><meta type=\"name\">show</meta></head>" +
            "<file subject=\"&quot;show.mkv&quot; yEnc (1/1)\"><segments><segment bytes=\"1000\" number=\"1\">a@b</segment></segments></file></nzb>")
        val phone = app.start(Intent(Intent.ACTION_VIEW).setDataAndType(nzb, "application/x-nzb"))

        phone.waitFor("show")
        assertEquals(R.id.download, (phone.find("bottomNavigation") as BottomNavigationView).selectedItemId)
        assertEquals(listOf("show" to "nzb"), app.box.downloads().map { it["name"] to it["type"] })
    }

    @Test
    fun `a shared text that is no link opens the downloads with an error, and adds nothing`() {
        app.pairBox()
        val phone = app.start(Phone.sendIntent("not a link"))

        phone.waitFor(app.context.getString(R.string.error_unknown))
        assertEquals(R.id.download, (phone.find("bottomNavigation") as BottomNavigationView).selectedItemId)
        assertEquals(emptyList<Any>(), app.box.downloads())
    }
}

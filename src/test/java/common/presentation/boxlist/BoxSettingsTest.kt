/*
 * Drives the app on a Robolectric phone to the box settings screen and checks what its save button
 * does. The rule gives the box a remote port range of 2000 to 3000. toSettings starts paired on
 * the "more" destination, goes through the box list to the settings and returns the phone. Each
 * test then fills the fields and saves, then checks the screen, and the first also checks the box
 * repository taken from the application's Hilt component.
 */
package common.presentation.boxlist

import com.google.android.material.textfield.TextInputLayout

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication
import fr.evlevel.download.R

import host.Phone

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** D2: the box's settings, opened from the box list: a new name is saved; a port outside the box's range is refused. */
@RunWith(RobolectricTestRunner::class)
class BoxSettingsTest {
    /**
     * Each test gets a fresh TestApp. The port range set here is the one the refusal message must
     * quote, so changing these numbers means changing the expected error text.
     */
    @get:Rule
    val app = TestApp { remoteMinPort = 2000; remoteMaxPort = 3000 }

    /**
     * A getter rather than a stored value, so the repository is looked up from the application
     * component each time it is read, not when the test object is built.
     */
    private val boxes get() = ((app.context as FbxApplication).generatedComponent() as AppComponent).boxRepository()

    /**
     * Every tap follows a wait for its view, so it never hits a screen still loading. The final
     * assertion stops the test early if the icon led anywhere but boxSettings.
     */
    private fun toSettings(): Phone {
        val phone = app.startPaired("more")
        phone.waitFor("networkChangeButton")
        phone.tap("networkChangeButton")
        phone.waitFor("boxListItemSettingsIcon")
        phone.tap("boxListItemSettingsIcon")
        phone.waitFor("boxSettingsSaveButton")
        assertEquals(R.id.boxSettings, phone.destination())
        return phone
    }

    @Test
    fun `a new name is saved and shown in the box list`() {
        val phone = toSettings()
        phone.type("boxSettingsName", "Living room")
        // 2500 lies inside 2000–3000, so the port cannot block the save and the test checks only
        // the name.
        phone.type("boxSettingsPort", "2500")
        phone.tap("boxSettingsSaveButton")

        phone.waitUntil("back on the box list") { phone.destination() == R.id.boxList }
        phone.waitFor("Living room")
        assertEquals("Living room", boxes.getCurrentBox()?.name)
    }

    @Test
    fun `a port out of the box's range is refused with the range`() {
        val phone = toSettings()
        phone.type("boxSettingsPort", "80")
        phone.tap("boxSettingsSaveButton")

        val port = phone.find("boxSettingsPort") as TextInputLayout
        // 80 is below the minimum of 2000, so the error must name the configured range. waitUntil
        // polls because the message can appear after the tap returns.
        phone.waitUntil("the port error") { port.error == "Enter a port between 2000 and 3000." }
        assertEquals(R.id.boxSettings, phone.destination())
    }
}

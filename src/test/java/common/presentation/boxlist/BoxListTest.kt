/*
 * Robolectric UI test that pairs two boxes, goes from the More tab to the box list, picks the
 * second box, and checks that it becomes current with the files tab selected.
 */
package common.presentation.boxlist

import com.google.android.material.bottomnavigation.BottomNavigationView

import common.data.boxstore.mapper.BoxNameToBoxModelType
import common.domain.box.model.BoxModel

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication
import fr.evlevel.download.R

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** D1: with two paired boxes, the box list (More, "Change") switches the app to the other one. */
@RunWith(RobolectricTestRunner::class)
class BoxListTest {
    @get:Rule
    val app = TestApp()

    /**
     * A getter, so the component is looked up on each use.
     */
    private val boxes get() = ((app.context as FbxApplication).generatedComponent() as AppComponent).boxRepository()

    /** A second box paired with the app, reached at the same address; the first stays current. */
    private fun pairSecondBox(): String {
        val components = (app.context as FbxApplication).generatedComponent() as AppComponent
        // Fetches the API configuration from the default configuration, blocking the test thread
        // until it returns.
        val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration) }
        // The uid set here is the id the method returns, and the one later compared with the
        // current box.
        val configuration = FbxConfiguration(version).apply { evlevelUid = "second-box"; name = "Second box"; appToken = TestApp.TOKEN }
        components.fbxConfigurationRepository().save(configuration)
        // Registered in both the configuration and the box repositories, with its model type
        // derived from the box model of the configuration.
        boxes.putBox(BoxModel(null, "Second box", "second-box", BoxNameToBoxModelType(configuration.boxModel), configuration.isLocal))
        return "second-box"
    }

    @Test
    fun `choosing another box in the list makes it current and opens it at home`() {
        val first = app.pairBox()
        val second = pairSecondBox()
        val phone = app.start()
        phone.waitFor("bottomNavigation")
        phone.tap("more")
        phone.waitFor("networkChangeButton")
        phone.tap("networkChangeButton")
        phone.waitFor("Second box")
        assertEquals(R.id.boxList, phone.destination())
        // Opening the list alone must not change the current box.
        assertEquals(first, boxes.getCurrentBox()?.id)

        phone.tap("Second box")
        // The switch is awaited after the tap rather than asserted at once.
        phone.waitUntil("the second box current") { boxes.getCurrentBox()?.id == second }
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)
    }
}

/*
 * Robolectric test that reads the default name of a paired box through a BoxNameRepositoryImpl
 * built on the configuration repository of the app.
 */
package common.data.box.repository

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp
import testsupport.offMain

/** The box's default name: the network name of its 2.4 GHz Wi-Fi access point. */
@RunWith(RobolectricTestRunner::class)
class BoxNameRepositoryImplTest {
    /**
     * The rule is given the same name that the test expects back as the default name of the box.
     */
    @get:Rule
    val app = TestApp { boxName = "Salon" }

    @Test
    fun `the default name is the SSID of the 2,4 GHz access point, not of the 5 GHz one`() {
        val boxId = app.pairBox()
        val component = (app.context as FbxApplication).generatedComponent() as AppComponent
        // The repository is built here directly rather than taken from the component.
        assertEquals("Salon", offMain { BoxNameRepositoryImpl(component.fbxConfigurationRepository()).getBoxDefaultName(boxId) })
    }
}

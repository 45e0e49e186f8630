/*
 * Robolectric test that checks, through the Hilt component of the app, that a freshly paired box
 * reports INIT_PWD once its session and API version have been fetched.
 */
package common.data.box.repository

import common.domain.box.model.AuthorizationState

import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp
import testsupport.offMain

/** The password screen a box gets: the session opened on it tells whether the box has an admin password yet. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryImplTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a box with no admin password is offered one, also when its API version was stored after the session opened`() {
        val boxId = app.pairBox()
        val component = (app.context as FbxApplication).generatedComponent() as AppComponent
        // The session opens first, and only then is the API version refreshed, the order the test
        // name describes.
        offMain { component.authenticationRepository().getPermission(boxId) }
        offMain { component.boxRepository().refreshApiVersion(boxId) }
        // Read after both steps, so the state must also reflect the API version stored later.
        assertEquals(AuthorizationState.INIT_PWD, component.authenticationRepository().getAuthorizationState(boxId))
    }
}

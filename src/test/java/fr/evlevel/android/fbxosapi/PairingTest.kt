/*
 * Runs a pairing request against the box. askPairing sends the tracked authorize request and waits
 * until the box lists a new pending request. It then checks that no result arrives while nobody
 * answers. Each test grants or denies that request on the box and reads the callback's Outcome.
 * After a grant, a protected call on the saved configuration checks that the token works.
 */
package fr.evlevel.android.fbxosapi

import android.app.Application
import android.os.Build

import fr.evlevel.android.fbxosapi.api.entity.Authorization
import fr.evlevel.android.fbxosapi.api.entity.Session.Permissions.Type
import fr.evlevel.android.fbxosapi.api.requestdata.AuthorizeData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import common.domain.error.model.AppsAuthorizationDeniedException

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Pairing: the app asks for a token, then tracks the request until the person at the box answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBoxes.initService(context)
    }

    @After
    fun tearDown() = StandInBoxes.stop()

    /** Asks the box for a token as the app's authentication repository does; returns what the box shows. */
    private fun askPairing(box: FbxConfiguration, outcome: Outcome<Authorization>): String {
        // The count taken before sending is what lets the wait below tell the new request from
        // earlier ones.
        val before = StandInBoxes.box.pending().size
        EvlevelOsService[box].authorizeTracked(AuthorizeData(context, context.packageName, "Download", Build.MODEL)).enqueue(outcome)
        // Returns the newest pending entry once the list has grown past the earlier count.
        val asked = untilDone { StandInBoxes.box.pending().takeIf { it.size > before }?.last() }
        // Nobody answers for a while: the app keeps waiting
        runMainLooper(Duration.ofSeconds(3))
        // Three seconds of looper time without an answer still leave the outcome empty, so
        // tracking keeps waiting instead of failing.
        assertNull(outcome.result)
        return asked
    }

    @Test
    fun `a granted pairing gives the app its token, and the first call opens a session with it`() {
        val box = StandInBoxes.knownBox(context)
        val outcome = Outcome<Authorization>()
        val asked = askPairing(box, outcome)
        // The pending entry names the app, its package and the device model.
        assertTrue(asked, asked.contains("pairing of Download (${context.packageName}, ${Build.MODEL}) (pending)"))

        StandInBoxes.box.grant(null)
        val authorization = outcome.await().getOrThrow()
        assertNotNull(authorization.appToken)
        // The granted token is also written into the configuration object passed in, not only
        // returned.
        assertEquals(authorization.appToken, box.appToken)

        // Saving and reloading drops the library's components, so the call below runs from the
        // stored token.
        val paired = StandInBoxes.save(context, box)
        val permissions = EvlevelOsService[paired].getPermissions().await().getOrThrow()
        for (type in listOf(Type.DOWNLOADER, Type.EXPLORER, Type.SETTINGS, Type.PVR, Type.PLAYER))
            assertTrue("$type granted", permissions.getValue(type).granted)
        assertNotNull(paired.sessionToken)
    }

    @Test
    fun `a denied pairing fails with apps_authorization_denied and leaves the app without a token`() {
        val box = StandInBoxes.knownBox(context)
        val outcome = Outcome<Authorization>()
        askPairing(box, outcome)

        StandInBoxes.box.deny(null)
        val failure = outcome.await().exceptionOrNull()
        assertTrue(failure is AppsAuthorizationDeniedException)
        // A denial leaves the configuration's token unset.
        assertNull(box.appToken)
    }
}

/*
 * Checks how the library opens and keeps a session. The first protected call made with a
 * configuration holding the preset app token triggers the login. The session token that login
 * returns is written both to the configuration and to the box's preferences. Other tests send
 * several calls before any session exists, mix the clients of a configuration saved twice, and
 * count Wi-Fi callbacks as replaced clients are collected. The last two replace a session the box
 * no longer knows and refuse an app token the box does not hold.
 */
package fr.evlevel.android.fbxosapi

import android.app.Application
import android.net.ConnectivityManager

import fr.evlevel.android.fbxosapi.api.entity.DownloadTask
import fr.evlevel.android.fbxosapi.api.entity.Permission
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.api.entity.Session.Permissions.Type
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import common.domain.error.model.InvalidAppTokenException

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The session a paired app opens on its first protected call (the box's challenge, keyed by the app token). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBoxes.initService(context)
    }

    @After
    fun tearDown() = StandInBoxes.stop()

    @Test
    fun `the first protected call opens a session, which is kept and reused`() {
        val box = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)
        // knownBox saves and reloads the configuration, so no session exists until a call needs
        // one.
        assertNull(box.sessionToken)

        val permissions = EvlevelOsService[box].getPermissions().await().getOrThrow()
        assertTrue(permissions.getValue(Type.DOWNLOADER).granted)
        val session = box.sessionToken
        assertNotNull(session)
        assertEquals(false, box.passwordSet)
        // The preferences are named after the box uid, the same file StandInBoxes.save writes, so
        // a reloaded configuration finds the session.
        val stored = context.getSharedPreferences("boxPreferences-${box.evlevelUid}", 0)
        assertEquals(session, stored.getString("sessionToken", null))
        assertNotNull(stored.getString("passwordSalt", null))

        val system = EvlevelOsService[box].getSystemConfiguration().await().getOrThrow()
        assertEquals(SystemConfiguration.ModelInfo.BoxName.v8, system.modelInfo.name)
        // The second call leaves the token unchanged, which shows the session was reused, not
        // reopened.
        assertEquals(session, box.sessionToken)
    }

    @Test
    fun `calls made while the session opens wait for it, then all go through`() {
        val box = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)
        val api = EvlevelOsService[box]
        // All three calls are enqueued before any await, so they are all in flight while the
        // session is still being opened.
        val permissions = Outcome<Map<Type, Permission>>().also { api.getPermissions().enqueue(it) }
        val system = Outcome<SystemConfiguration>().also { api.getSystemConfiguration().enqueue(it) }
        val downloads = Outcome<List<DownloadTask>>().also { api.getDownloads().enqueue(it) }
        assertTrue(permissions.await().getOrThrow().getValue(Type.DOWNLOADER).granted)
        assertEquals(SystemConfiguration.ModelInfo.BoxName.v8, system.await().getOrThrow().modelInfo.name)
        downloads.await().getOrThrow()
        assertNotNull(box.sessionToken)
    }

    @Test
    fun `calls made at once with the box's configuration from before it was saved again and with the saved one all go through`() {
        val older = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)
        EvlevelOsService[older].getPermissions().await().getOrThrow()
        // Each configuration object has a client of its own; the answers of both are cached, in the same folder.
        val newer = StandInBoxes.save(context, older)
        // Sixty calls alternate between the two objects: even i uses older and odd i newer, thirty
        // each.
        val calls = (1..60).map { i ->
            Outcome<SystemConfiguration>().also { EvlevelOsService[if (i % 2 == 0) older else newer].getSystemConfiguration().enqueue(it) }
        }
        // Every call is awaited before any result is checked, so one failure does not leave other
        // calls unfinished.
        calls.map { it.await() }.forEach { it.getOrThrow() }
    }

    @Test
    fun `the clients of a configuration saved again stop watching the phone's Wi-Fi once they are gone`() {
        // Robolectric's shadow lists the registered network callbacks, which serve here as the
        // count of clients watching the Wi-Fi.
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val box = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)
        EvlevelOsService[box].getPermissions().await().getOrThrow()
        val watching = connectivity.networkCallbacks.size
        EvlevelOsService[StandInBoxes.save(context, box)].getPermissions().await().getOrThrow()
        // The clients made for the reloaded configuration register callbacks of their own, so the
        // count rises.
        assertTrue(connectivity.networkCallbacks.size > watching)
        // The replaced clients are gone once nothing holds them: the garbage collector finalizes their coordinators.
        for (round in 1..50) {
            // Up to 50 rounds of collection and finalization, since one pass is not sure to
            // finalize every old client.
            if (connectivity.networkCallbacks.size == watching) break
            System.gc()
            System.runFinalization()
        }
        // The count is back where it started, so every callback of the replaced clients was
        // removed.
        assertEquals(watching, connectivity.networkCallbacks.size)
    }

    @Test
    fun `a session the box no longer knows is replaced by a new one`() {
        // A session token and salt are set before saving, so the reloaded configuration starts
        // with a session the box never issued.
        val box = StandInBoxes.save(context, StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN).apply {
            sessionToken = "ended-session"
            passwordSalt = "salt"
        })
        assertEquals("ended-session", box.sessionToken)

        // The box rejects the ended session, so the library opens a new one and the call still
        // succeeds.
        EvlevelOsService[box].getPermissions().await().getOrThrow()
        assertNotEquals("ended-session", box.sessionToken)
        assertNotNull(box.sessionToken)
    }

    @Test
    fun `an app token the box does not know gets no session, and the call fails with invalid_token`() {
        val box = StandInBoxes.knownBox(context, "revoked-token")

        val failure = EvlevelOsService[box].getPermissions().await().exceptionOrNull()
        assertTrue(failure is InvalidAppTokenException)
        // A failed login leaves the session token null.
        assertNull(box.sessionToken)
    }
}

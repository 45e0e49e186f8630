/*
 * Checks two things against the library, with no app screen involved. First, a failed answer from
 * the box reaches the caller as the app's exception, through the error mapper that
 * StandInBoxes.initService installs. Second, the Gson built by the library's DI module reads and
 * writes several entities in the box's spelling. Each test starts a box in setUp and stops it in
 * tearDown, which frees the port for the next test.
 */
package fr.evlevel.android.fbxosapi

import android.app.Application

import fr.evlevel.android.fbxosapi.api.entity.PlayerStatus
import fr.evlevel.android.fbxosapi.api.entity.SwitchPortConfiguration
import fr.evlevel.android.fbxosapi.api.entity.TVRecord
import fr.evlevel.android.fbxosapi.api.entity.VPNServer
import fr.evlevel.android.fbxosapi.api.entity.VPNServerConfiguration
import fr.evlevel.android.fbxosapi.api.requestdata.RrdData
import fr.evlevel.android.fbxosapi.di.GsonModule
import fr.evlevel.android.fbxosapi.di.GsonModule_ProvideGsonFactory
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import common.domain.error.model.NoEntityException

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The box's answers as the app's callers get them: its errors ({success: false, error_code, msg}) and what the library's Gson reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Must run before any call: it points the library at the box and installs the mapper that
        // turns box errors into app exceptions.
        StandInBoxes.initService(context)
    }

    @After
    fun tearDown() = StandInBoxes.stop()

    @Test
    fun `an error answer of the box reaches the caller as the app's exception for its code`() {
        val box = StandInBoxes.knownBox(context, StandInBoxes.PRESET_TOKEN)

        // exceptionOrNull is read instead of getOrThrow because the box is expected to answer this
        // id with an error code.
        val failure = EvlevelOsService[box].getDownload(987654).await().exceptionOrNull()
        assertTrue(failure is NoEntityException)
    }

    @Test
    fun `the library reads a port's automatic duplex, a VPN server's type and a player's snake_case context, and writes an RRD request's database`() {
        // The Gson comes straight from the DI factory, so the test reads with the same adapters
        // the app is given.
        val gson = GsonModule_ProvideGsonFactory(GsonModule()).get()
        val port = gson.fromJson("""{"id":1,"duplex":"auto","speed":"auto"}""", SwitchPortConfiguration::class.java)
        assertEquals(SwitchPortConfiguration.Duplex.auto, port.duplex)
        val server = gson.fromJson("""{"id":"openvpn_routed","type":"openvpn","enabled":true}""", VPNServerConfiguration::class.java)
        assertEquals(VPNServer.Type.openvpn, server.type)
        // The nested snake_case context.player object must land in player, with cur_pos read as a
        // Long.
        val app = gson.fromJson(
            """{"package":"fr.evlevel.mediaplayer","package_id":3,"cur_url":"u","context":{"player":{"playback_state":"play","cur_pos":1200}}}""",
            PlayerStatus.ForegroundApp::class.java,
        )
        assertEquals(PlayerStatus.ForegroundApp.PlayerContext.Player.PlaybackState.play, app.player?.playbackState)
        assertEquals(1200L, app.player?.curPos)
        // On writing, the db enum must come out as its lowercase name.
        assertTrue(gson.toJson(RrdData(RrdData.Db.switch, 0, 1, listOf("rx_1"))).contains("\"db\":\"switch\""))
    }

    @Test
    fun `the library reads a foreground app without a current URL and a finished TV record over 2 GB`() {
        val gson = GsonModule_ProvideGsonFactory(GsonModule()).get()
        // A missing cur_url and an explicit null one must both give a null curUrl.
        for (json in listOf("""{"package":"fr.evlevel.tv","package_id":1}""", """{"package":"fr.evlevel.tv","package_id":1,"cur_url":null}""")) {
            assertNull(gson.fromJson(json, PlayerStatus.ForegroundApp::class.java).curUrl)
        }
        val record = gson.fromJson("""{"id":7,"state":"finished","byte_size":4294967296}""", TVRecord::class.java)
        // 4294967296 is 2^32, beyond Int range, so byteSize has to be a Long for the value to
        // survive.
        assertEquals(4294967296L, record.byteSize)
    }
}

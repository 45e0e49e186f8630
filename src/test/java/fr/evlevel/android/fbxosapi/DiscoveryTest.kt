/*
 * Tests finding the box and whom the HTTP clients trust. The first test registers a discovery
 * callback and drives the main looper until the callback reports. It then reads the fields of the
 * box it found and reaches that box again after saving it. The second test starts extra boxes
 * signed by each asset CA, which must be accepted, and a self-signed HTTPS server, which must be
 * refused with an SSLException somewhere in the cause chain.
 */
package fr.evlevel.android.fbxosapi

import android.app.Application

import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration.ModelInfo.BoxName
import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import javax.net.ssl.SSLException

import kotlinx.coroutines.runBlocking

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import stubs.box.Options
import stubs.box.StandInBox

/** Finding the box over HTTPS (api_version on the default host), and whom the clients trust. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBoxes.initService(context)
    }

    @After
    fun tearDown() = StandInBoxes.stop()

    @Test
    fun `discovery finds the box through api_version and takes its address from the answer`() {
        var found: List<FbxConfiguration>? = null
        var failure: Exception? = null
        // The callbacks are delivered on the main looper, so they only set these vars, and
        // untilDone drives the looper until one of them is set.
        EvlevelOsService.discover(object : EvlevelDiscoveryManager.EvlevelDiscoveryCallback {
            override fun onEvlevelDiscovered(list: ArrayList<FbxConfiguration>) {
                found = list
            }

            override fun onDiscoveryFailed(exception: Exception) {
                failure = exception
            }
        })
        // A failure is rethrown as an AssertionError, so the test stops at once instead of waiting
        // out the timeout.
        val boxes = untilDone { found ?: failure?.let { throw AssertionError("Discovery failed", it) } }

        val port = StandInBoxes.box.port()
        // The list may hold several boxes; the one on this JVM's box port is picked, and single()
        // fails if none or several match.
        val box = boxes.single { it.securePort == port }
        // The URL uses localhost, the name the box gives in api_version, not the host the library
        // asked, which shows the address comes from the answer.
        assertEquals("https://localhost:$port/api/v8/", box.apiUrl)
        assertEquals(BoxName.v8, box.boxModel)
        assertEquals(StandInBoxes.options.boxName, box.name)
        assertEquals(8, box.apiVersion)
        // Major 8 and minor 3, which the second read below reports joined as "8.3".
        assertEquals(3, box.apiMinorVersion)
        assertTrue("the box found over HTTPS is the local one", box.isLocal)

        // The saved box is reached again at the address it gave (the app's reachability and version checks)
        val saved = StandInBoxes.save(context, box)
        val again = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(saved) }
        assertEquals(box.evlevelUid, again.uid)
        assertEquals("8.3", again.apiVersion)
    }

    @Test
    fun `boxes signed by any of the asset CAs are trusted, others are refused`() {
        for (ca in listOf("rsa", "ec")) {
            // Port 0 leaves the choice of port to the box, and finally stops each box even when an
            // assertion fails.
            val other = StandInBox.start(0, null, Options().apply { signingCa = ca })
            try {
                val configuration = FbxConfiguration("box-$ca").apply { securePort = other.port() }
                val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(configuration) }
                assertEquals(other.port(), version.httpsPort)
            } finally {
                other.stop()
            }
        }

        // A certificate that no asset CA signed, so the library's clients have no reason to trust
        // it.
        val selfSigned = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        MockWebServer().use { server ->
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(selfSigned).build().sslSocketFactory(), false)
            server.enqueue(MockResponse().setBody("{}"))
            server.start()
            val configuration = FbxConfiguration("box-untrusted").apply { securePort = server.port }
            val refused = runCatching { runBlocking { EvlevelOsService.getEvlevelApiConfiguration(configuration) } }
            // The SSLException may be wrapped, so every cause down the chain is checked.
            assertTrue("refused: $refused", generateSequence(refused.exceptionOrNull()) { it.cause }.any { it is SSLException })
        }
    }
}

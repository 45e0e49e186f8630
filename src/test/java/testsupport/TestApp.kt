package testsupport

import android.app.Application
import android.content.Intent

import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl

import common.data.boxstore.mapper.BoxNameToBoxModelType
import common.domain.box.model.BoxModel

import downloadapp.data.database.AppDatabase

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.download.`DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl` as AppComponent
import fr.evlevel.download.FbxApplication

import host.Phone

import java.net.ServerSocket
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.nio.file.Files
import java.nio.file.Path

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

import kotlinx.coroutines.runBlocking

import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

import stubs.box.Options
import stubs.box.StandInBox

/**
 * What a test of the app needs, as a JUnit rule (`@get:Rule val app = TestApp()`): a stand-in box of its own for
 * each test, in this process, with short delays and its storage in a new temporary folder ([data]), the options
 * as the test class wants them ([configure]); the app Robolectric made fresh for the test (FbxApplication, its
 * preferences and databases empty); and the phone to drive it ([start]). [pairBox] stores the box as the app's
 * current box first, as a pairing would, so that the app starts at home.
 *
 * Every box of this JVM listens on one port, which the library's fixed box hosts (fbxosapi.box) point at: the
 * library reads them once per Robolectric sandbox, and test classes share sandboxes.
 */
class TestApp(private val configure: Options.() -> Unit = {}) : ExternalResource() {
    /** The options of the box; those the box reads as it goes (e.g. autoGrantMillis, denyNewApps) may change in a test. */
    val options = Options().apply {
        presetTokens.add(TOKEN)
        rebootMillis = 1000
        formatMillis = 500
        raidSyncMillis = 1000
        configure()
    }

    /** The test's stand-in box: [StandInBox.grant], [StandInBox.pending]... */
    lateinit var box: StandInBox
        private set

    /** The box's storage folder: a folder for each mounted partition, named after it (e.g. "Disque dur"). */
    lateinit var data: Path
        private set

    /** The application Robolectric created for the test. */
    val context: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        System.setProperty("fbxosapi.box", "127.0.0.1:$PORT")
        data = Files.createTempDirectory("stand-in-box")
        box = StandInBox.start(PORT, data, options)
        trustBox(context)
        check(FbxConfiguration.defaultConfiguration.securePort == PORT) {
            "The library's default configuration was made before fbxosapi.box was set"
        }
    }

    override fun after() {
        try {
            phone?.stop()
        } finally {
            afterPhone()
        }
    }

    private fun afterPhone() {
        box.stop()
        data.toFile().deleteRecursively()
        // The app initializes WorkManager once per process (FbxApplication.onCreate); each test is a new start of the app.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The photo sync store is one Room database a process, opened in the files of the test's app.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        // FileProvider keeps each authority's roots once per process, made from the folders of the test's app.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The box already paired: as the app's pairing leaves it, its configuration (from its api_version answer, as
     * discovery finds it) with an app token the box knows, saved in the app's store, the box listed and current.
     * Returns the box's id.
     */
    fun pairBox(token: String = TOKEN): String = pairBox(context, token)

    /** The phone, with the app started by the intent (the launcher's by default), its permissions granted. */
    fun start(intent: Intent = Phone.launcherIntent(context)): Phone = Phone(context).also { phone = it }.start(intent)

    /** The box paired ([pairBox]) and the app started ([start]), then the home tab named so opened, if one is given. */
    fun startPaired(tab: String? = null): Phone {
        pairBox()
        return start().apply { if (tab != null) tap(waitFor(tab)) }
    }

    /** The app started with no box, past the welcome screen's start button: on the pairing's box type choice. */
    fun startPairing(): Phone = start().apply { tap(waitFor("firstLaunchStart")) }

    private var phone: Phone? = null

    companion object {
        /** The app token the boxes hold as granted from the start (the one the app's debug flow presets). */
        const val TOKEN = "TOKEN"

        fun pairBox(context: Application, token: String = TOKEN): String {
            val component = (context as FbxApplication).generatedComponent() as AppComponent
            val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration) }
            val configuration = FbxConfiguration(version).apply { appToken = token }
            component.fbxConfigurationRepository().save(configuration)
            val boxes = component.boxRepository()
            val id = configuration.evlevelUid
            boxes.putBox(BoxModel(null, configuration.name.orEmpty(), id, BoxNameToBoxModelType(configuration.boxModel), configuration.isLocal))
            boxes.setCurrentBox(boxes.getBox(id))
            return id
        }

        /**
         * The phone's system HTTPS clients (the media players' streams, the download manager) trust the box's
         * certificate, as a phone trusts a real box's publicly signed one: the stand-in's CA, the app's asset.
         */
        fun trustBox(context: Application) {
            val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
            context.assets.open("ca.mockbox.pem").use {
                store.setCertificateEntry("box", CertificateFactory.getInstance("X.509").generateCertificate(it))
            }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        }

        /** The port of this JVM's boxes. */
        val PORT: Int = System.getProperty("fbxosapi.box")?.substringAfterLast(':')?.toInt()
            ?: ServerSocket(0).use { it.localPort }
    }
}

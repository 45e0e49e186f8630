package common.presentation.boxlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.download.R

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * A2, D1, C2: a sibling app of the same maker already paired the box; the welcome screen lists it, and the admin
 * password takes it over: the box gives this app its own token, and the app opens at home.
 */
@RunWith(RobolectricTestRunner::class)
class SharedBoxTest {
    @get:Rule
    val app = TestApp { adminPassword = "s3cret-Box" }

    /** The sibling app: answers the app's box query with the box it paired. */
    private fun siblingApp() {
        val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration) }
        val shared = FbxSharedConfiguration("Sibling's box", version.uid, "sibling-token-hash",
            SystemConfiguration.ModelInfo.BoxName.v8, "127.0.0.1", TestApp.PORT)
        val sibling = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val asker = intent.getStringExtra("x-fbxosapi-box-query-response-receiver") ?: return
                context.sendBroadcast(Intent("fr.evlevel.android.fbxosapi.action.BOXES_RESPONSE").setPackage(asker)
                    .putExtra("x-fbxosapi-shared-boxes-sender", "fr.evlevel.sibling")
                    .putParcelableArrayListExtra("x-fbxosapi-shared-boxes-result", arrayListOf(shared)))
            }
        }
        ContextCompat.registerReceiver(app.context, sibling, IntentFilter("fr.evlevel.android.fbxosapi.action.BOXES_QUERY"),
            ContextCompat.RECEIVER_EXPORTED)
        org.robolectric.Shadows.shadowOf(app.context.packageManager).apply {
            val component = android.content.ComponentName("fr.evlevel.sibling", "fr.evlevel.sibling.BoxListRequestReceiver")
            addReceiverIfNotPresent(component)
            addIntentFilterForReceiver(component, IntentFilter("fr.evlevel.android.fbxosapi.action.BOXES_QUERY"))
        }
    }

    @Test
    fun `the box a sibling app paired is taken over with the admin password`() {
        siblingApp()
        val phone = app.startPairing()
        phone.waitFor("Sibling's box")
        assertEquals(R.id.boxList, phone.destination())

        phone.tap("Sibling's box")
        phone.waitFor("passwordField")
        phone.type("passwordField", "s3cret-Box")
        phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)

        val apps = JSONObject(app.data.resolve(".box/box.json").toFile().readText()).getJSONArray("apps")
        val taken = (0 until apps.length()).map { apps.getJSONObject(it) }.single { it.optString("app_name") == "Download" }
        assertEquals("granted", taken.getString("status"))
        val version = app.context.packageManager.getPackageInfo(app.context.packageName, 0).versionName.orEmpty()
        assertEquals(version, taken.getString("app_version"))
    }

    @Test
    fun `a sibling app asking for the boxes gets the paired box, with a hash of the token`() {
        val id = app.pairBox()
        val answers = ArrayList<Intent>()
        ContextCompat.registerReceiver(app.context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { answers += intent }
        }, IntentFilter("fr.evlevel.android.fbxosapi.action.BOXES_RESPONSE"), ContextCompat.RECEIVER_EXPORTED)

        app.context.sendBroadcast(Intent("fr.evlevel.android.fbxosapi.action.BOXES_QUERY")
            .putExtra("x-fbxosapi-box-query-response-receiver", "fr.evlevel.sibling"))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        val answer = answers.single()
        assertEquals(app.context.packageName, answer.getStringExtra("x-fbxosapi-shared-boxes-sender"))
        @Suppress("DEPRECATION")
        val box = answer.getParcelableArrayListExtra<FbxSharedConfiguration>("x-fbxosapi-shared-boxes-result")!!.single()
        assertEquals(id, box.uid)
        val sha256 = java.security.MessageDigest.getInstance("SHA-256").digest(TestApp.TOKEN.toByteArray())
        assertEquals(sha256.joinToString("") { "%02x".format(it) }, box.tokenHash.lowercase())
    }
}

// Another app of the same maker on the phone, as the app's box sharing meets it: the phone's part, shared by the host
// and the tests. Not app code.
package host

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import kotlinx.coroutines.runBlocking

import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The sibling app, "fr.evlevel.sibling": it answers the box query of the maker's apps, and asks it. */
class SiblingApp(private val app: Application) {
    /** Installs the sibling, holding the box (the library's default one) that it paired, under that name. */
    fun install(boxName: String) {
        val configuration = FbxConfiguration.defaultConfiguration
        val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(configuration) }
        val shared = FbxSharedConfiguration(boxName, version.uid, "sibling-token-hash",
            SystemConfiguration.ModelInfo.BoxName.v8, configuration.apiDomain.orEmpty(), configuration.securePort)
        val sibling = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val asker = intent.getStringExtra(RECEIVER) ?: return
                context.sendBroadcast(Intent(RESPONSE).setPackage(asker).putExtra(SENDER, PACKAGE)
                    .putParcelableArrayListExtra(RESULT, arrayListOf(shared)))
            }
        }
        ContextCompat.registerReceiver(app, sibling, IntentFilter(QUERY), ContextCompat.RECEIVER_EXPORTED)
        shadowOf(app.packageManager).apply {
            val component = ComponentName(PACKAGE, "$PACKAGE.BoxListRequestReceiver")
            addReceiverIfNotPresent(component)
            addIntentFilterForReceiver(component, IntentFilter(QUERY))
        }
    }

    /** Sends the box query as the sibling does; returns the answers of the app (not the sibling's own). */
    fun askBoxes(): List<Intent> {
        val answers = ArrayList<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getStringExtra(SENDER) != PACKAGE) answers += intent
            }
        }
        ContextCompat.registerReceiver(app, receiver, IntentFilter(RESPONSE), ContextCompat.RECEIVER_EXPORTED)
        app.sendBroadcast(Intent(QUERY).putExtra(RECEIVER, PACKAGE))
        ShadowLooper.idleMainLooper()
        app.unregisterReceiver(receiver)
        return answers
    }

    companion object {
        const val PACKAGE = "fr.evlevel.sibling"
        const val QUERY = "fr.evlevel.android.fbxosapi.action.BOXES_QUERY"
        const val RESPONSE = "fr.evlevel.android.fbxosapi.action.BOXES_RESPONSE"
        const val RECEIVER = "x-fbxosapi-box-query-response-receiver"
        const val SENDER = "x-fbxosapi-shared-boxes-sender"
        const val RESULT = "x-fbxosapi-shared-boxes-result"
    }
}

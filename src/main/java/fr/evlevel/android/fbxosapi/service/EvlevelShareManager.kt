/*
 * Exchanges saved boxes between apps that use this library, by explicit broadcasts.
 * requestFreeboxes lists the query receivers of other packages and registers one
 * BoxesResponseReceiver. It then sends each of them a query carrying its own package name. Each
 * BoxListRequestReceiver replies to that package with its provider's boxes and its own package
 * name. The response receiver gathers the replies until every package has answered or the timeout
 * passes, then hands them to RequestFreeboxesCallback, which unregisters it.
 */
package fr.evlevel.android.fbxosapi.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Inject

class EvlevelShareManager internal constructor(
        val context: Context,
        val logger: FbxLogger
) {
    companion object {
        private const val TAG = "EvlevelShareManager"
        private const val ACTION_QUERY_BOXES = "fr.evlevel.android.fbxosapi.action.BOXES_QUERY"
        private const val ACTION_RESPOND_BOXES = "fr.evlevel.android.fbxosapi.action.BOXES_RESPONSE"
        private const val PARAM_RETURNED_BOXES = "x-fbxosapi-shared-boxes-result"
        private const val PARAM_RESPONSE_RECEIVER = "x-fbxosapi-box-query-response-receiver"
        private const val PARAM_RESPONDING_PACKAGE_NAME = "x-fbxosapi-shared-boxes-sender"
        /**
         * Given in milliseconds, since it is passed to Handler.postDelayed.
         */
        private const val BOXES_QUERY_TIMEOUT = 15000L
    }

    /**
     * This is the answering side; it needs EvlevelOsService to be initialized in this process,
     * because checkInit throws otherwise.
     */
    class BoxListRequestReceiver : BroadcastReceiver() {
        @Inject
        lateinit var logger: FbxLogger

        override fun onReceive(context: Context, intent: Intent) {
            // The receiver is created by the system with no arguments, so the logger is injected
            // on first delivery.
            if (!this::logger.isInitialized) EvlevelOsService.sharedBoxComponent.inject(this)
            logger.d(TAG, "Received box query")
            val myResponse = Intent(ACTION_RESPOND_BOXES)

            val responsePackageName = intent.getStringExtra(PARAM_RESPONSE_RECEIVER)
            logger.d(TAG, "-> responding to $responsePackageName")
            myResponse.putExtra(PARAM_RESPONDING_PACKAGE_NAME, context.packageName)
            // Setting the package limits the reply to the asking app.
            myResponse.`package` = responsePackageName
            // An ArrayList is needed by putParcelableArrayListExtra. A missing provider still
            // sends an empty list, so the asker counts this app as having answered.
            myResponse.putParcelableArrayListExtra(PARAM_RETURNED_BOXES, ArrayList(
                    @Suppress("Deprecation")
                    EvlevelOsService.apply { checkInit() }.boxListProvider?.getBoxList() ?: emptyList()))
            try {
                context.sendBroadcast(myResponse)
            } catch (e: Exception) {
                logger.i(myResponse.javaClass.simpleName, EvlevelOsService.apply {
                    checkInit()
                }.boxListProvider?.getBoxList()?.joinToString() ?: "")
                logger.nfe(myResponse.javaClass.simpleName, "Share box List -> \"${context.packageName}\" " +
                        "responding to \"$responsePackageName\" failed with an exception", e)
            }
        }
    }

    /**
     * Sends the box query to the BoxListRequestReceiver of every other app. The listener gets the boxes once all have
     * answered, or those received when BOXES_QUERY_TIMEOUT passes without an answer.
     */
    fun requestFreeboxes(listener: (Collection<FbxSharedConfiguration>) -> Unit) {
        val query = Intent(ACTION_QUERY_BOXES)
        // Receivers declared for the query action are matched by package name, and this app's own
        // package is dropped so it never queries itself.
        val components = ArrayList(context.packageManager.queryBroadcastReceivers(query, 0)
                .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
                .filter { it.packageName != context.packageName })
        // With no other apps, the listener runs at once and no receiver is registered.
        if (components.isEmpty()) {
            listener(emptyList())
            return
        }
        val receiver = BoxesResponseReceiver(logger, components, RequestFreeboxesCallback(this, listener))
        // Exported because the replies come from other apps. It is registered before any query
        // goes out, so no reply can arrive unheard.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_RESPOND_BOXES), ContextCompat.RECEIVER_EXPORTED)
        for (component in components) {
            logger.d(TAG, "Query boxes of ${component.packageName}")
            context.sendBroadcast(Intent(query).setComponent(component).putExtra(PARAM_RESPONSE_RECEIVER, context.packageName))
        }
    }

    /**
     * Runs its callbacks on the main looper, so the timeout and the replies touch toReceive and
     * receivedBoxes on one thread.
     */
    internal class BoxesResponseReceiver(
            private val logger: FbxLogger,
            searchedComponents: ArrayList<ComponentName>,
            private val listener: (Collection<FbxSharedConfiguration>,
                    BroadcastReceiver) -> Unit
    ) : BroadcastReceiver() {
        private val timeout = BOXES_QUERY_TIMEOUT
        /**
         * This is a copy, so removals leave the caller's list untouched.
         */
        private val toReceive = ArrayList(searchedComponents)
        private val receivedBoxes = ArrayList<FbxSharedConfiguration>()
        private val handler = Handler(Looper.getMainLooper())

        init {
            // On timeout, deliver whatever has been received so far
            handler.postDelayed({
                listener(receivedBoxes, this)
            }, BOXES_QUERY_TIMEOUT)
        }

        override fun onReceive(context: Context, intent: Intent) {
            val boxes = intent.getParcelableArrayListExtra<FbxSharedConfiguration>(PARAM_RETURNED_BOXES)
                    ?: emptyList<FbxSharedConfiguration>()
            val componentName = intent.getStringExtra(PARAM_RESPONDING_PACKAGE_NAME)
            logger.d(TAG, "Received result boxes from $componentName: ${boxes.joinToString { it.name }}")
            // Each reply cancels the pending timeout and, unless all packages have answered,
            // starts a new one. For example, with three apps answering at 5 s and 12 s and the
            // third never answering, the listener runs at 27 s.
            handler.removeCallbacksAndMessages(null)
            receivedBoxes += boxes
            // Removal is by package name, so every component of the replying package counts as
            // answered. Boxes from a repeated reply are still added.
            toReceive.removeAll { it.packageName == componentName }
            if (toReceive.isEmpty()) listener(receivedBoxes, this)
            else handler.postDelayed({
                listener(receivedBoxes, this)
            }, timeout)
        }
    }
}

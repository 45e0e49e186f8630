/*
 * Adapts the two-argument completion used by BoxesResponseReceiver to the caller's one-argument
 * listener. It unregisters the receiver from the manager's context, the same context it was
 * registered with, before passing the boxes on.
 */
package fr.evlevel.android.fbxosapi.service

import android.content.BroadcastReceiver

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration

internal class RequestFreeboxesCallback(
        private val manager: EvlevelShareManager,
        private val listener: (Collection<FbxSharedConfiguration>) -> Unit
) : (Collection<FbxSharedConfiguration>, BroadcastReceiver) -> Unit {
    override fun invoke(configurations: Collection<FbxSharedConfiguration>, receiver: BroadcastReceiver) {
        manager.logger.d("EvlevelShareManager", "DONE ! Unregistering response receiver")
        manager.context.unregisterReceiver(receiver)
        listener(configurations)
    }
}

/*
 * Exposes the EvlevelShareManager and injects dependencies into its BoxListRequestReceiver.
 */
package fr.evlevel.android.fbxosapi.di

import fr.evlevel.android.fbxosapi.service.EvlevelShareManager

interface EvlevelShareManagerComponent {

    fun evlevelShareManager(): EvlevelShareManager

    fun inject(receiver: EvlevelShareManager.BoxListRequestReceiver)
}

/*
 * Exposes the discovery manager; DaggerDiscoveryManagerComponent's builder produces the
 * implementation.
 */
package fr.evlevel.android.fbxosapi.di

import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager

interface DiscoveryManagerComponent {

    fun discoveryManager(): EvlevelDiscoveryManager
}

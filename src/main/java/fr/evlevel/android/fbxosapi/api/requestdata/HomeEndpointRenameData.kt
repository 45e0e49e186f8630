/*
 * Immutable holder for one label string, with data-class value equality.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class HomeEndpointRenameData(
    val label: String
)

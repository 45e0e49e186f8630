/*
 * Immutable holder for one label string, compared by value.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class HomeNodeRenameData(
    val label: String
)

/*
 * Immutable holder for a single area number, stored as a Long.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class HomeNodeAreaData(
    val area: Long
)

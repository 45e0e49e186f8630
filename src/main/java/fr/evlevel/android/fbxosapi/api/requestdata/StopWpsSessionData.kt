/*
 * Identifies the WPS session to stop by its numeric id.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class StopWpsSessionData(
        val sessionId: Long
)

/*
 * Holds a LAN host's required id, primary name and host type; the nested WOL value pairs a MAC
 * string with a password.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.LanHost

data class LanHostData(
    val id: String, /* id required */
    val primaryName: String, /* primaryName required */
    val hostType: LanHost.Type /* hostType required */
) {

    data class WOL(
        val mac: String,
        val password: String
    )

}

/*
 * Request body for one MAC filter entry: the address, its filter type and an optional comment.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.WifiMacFilter

data class WifiMacFilterData(
        val mac: String,
        val type: WifiMacFilter.Type,
        val comment: String?
)

/*
 * Two connected counts, a total and an interface name.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class LanInfos(val connected: Connected, val total: Int,
                    @SerializedName("interface")
                    val lanInterface: String) {

    data class Connected(val evlevel: Int, val other: Int)
}

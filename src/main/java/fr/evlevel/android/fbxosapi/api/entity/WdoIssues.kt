/*
 * Describes one WDO issue; Gson maps the JSON keys issue_id and issue_desc onto type and
 * description, and each Type constant onto its annotated string.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class WdoIssues(
    @SerializedName("issue_id") val type: Type?,
    @SerializedName("issue_desc") val description: String,
    val transient: Boolean,
    val hasFix: Boolean,
) {
    /**
     * Gson matches the annotation strings, not the constant names, so only changing an annotation
     * alters parsing.
     */
    enum class Type {
        @SerializedName("no_wifi") NO_WIFI,
        @SerializedName("no_nondfs_5ghz_phy") NO_NON_DFS_5GHZ_PHY,
        @SerializedName("no_5ghz_phy") NO_5GHZ_PHY_ENABLED,
        @SerializedName("ongoing_wifi_pause") ONGOING_WIFI_PAUSE,
        @SerializedName("inval_wifi_sec") INVALID_WIFI_SEC,
        @SerializedName("whitelist_on") WHITELIST_ON,
        @SerializedName("hidden_ssid") HIDDEN_SSID,
        @SerializedName("5ghz_phy_starting") WIFI_5GHZ_STARTING,
        @SerializedName("5ghz_phy_failed") WIFI_5GHZ_FAILED,
        @SerializedName("bridge_mode_on") BRIDGE_MODE_ON,
        @SerializedName("box_unsupported") UNSUPPORTED_BOX,
        @SerializedName("rptr_ahead_of_gw") REPEATER_AHEAD_OF_GATEWAY,
        @SerializedName("dfs_unrestricted") DFS_UNRESTRICTED,
    }
}

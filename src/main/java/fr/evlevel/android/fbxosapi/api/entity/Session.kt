/*
 * Holds a session's challenge, token and salt, an optional password-set flag, and a map of
 * permission flags; among the scalar fields, only passwordSet may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class Session(
    val challenge: String,
    val sessionToken: String,
    val passwordSalt: String,
    val passwordSet: Boolean?,
    val permissions: Permissions)
{
    /**
     * Keys are plain strings, so lookups use the lowercase serialized names such as "pvr" rather
     * than Type constants; an absent key yields null from get.
     */
    class Permissions : HashMap<String, Boolean>() {
        enum class Type {
            @SerializedName("downloader") DOWNLOADER,
            @SerializedName("settings") SETTINGS,
            @SerializedName("contacts") CONTACTS,
            @SerializedName("calls") CALLS,
            @SerializedName("explorer") EXPLORER,
            @SerializedName("parental") PARENTAL,
            @SerializedName("pvr") PVR,
            @SerializedName("tv") TV,
            @SerializedName("player") PLAYER,
            @SerializedName("home") HOME,
            @SerializedName("camera") CAMERA,
            @SerializedName("profile") PROFILE,
            @SerializedName("vm") VM,
            @SerializedName("wdo") WDO
        }
    }
}

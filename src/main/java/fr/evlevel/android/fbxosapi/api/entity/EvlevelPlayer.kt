/*
 * Immutable value describing one player device: identity, reachability and model, with enums for
 * its model and its kind.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class EvlevelPlayer (
        val id: Int?,
        val lanGids: List<String>?,
        val mac: String,
        val apiVersion: String?,
        val apiAvailable: Boolean,
        val uid: String?,
        val deviceModel: Model?,
        val reachable: Boolean,
        val deviceName: String?,
        val lastTimeReachable: Long,
        val stbType: Type?
) {
    enum class Model {
        fbx6hd,
        fbx6lc,
        fbx6lcv2,
        fbx7hd,
        /**
         * Gson reads and writes this constant as fbx7hd-one, because a Kotlin identifier cannot
         * contain a hyphen.
         */
        @SerializedName("fbx7hd-one")
        fbx7hd_one,
        /**
         * Gson uses fbx7hd-delta for this constant.
         */
        @SerializedName("fbx7hd-delta")
        fbx7hd_delta,
        fbx8am
    }

    enum class Type {
        stb_android, stb_v6, stb_v7
    }
}

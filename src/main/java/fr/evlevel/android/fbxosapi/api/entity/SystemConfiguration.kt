/*
 * Describes a box's system configuration report as nested data classes whose fields and enums Gson
 * can map from JSON. Disk, expansion, fan, model and sensor details each get their own nested
 * type, and hasLte reads the optional expansions list.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class SystemConfiguration(
    val boardName: String,
    val boxAuthenticated: Boolean,
    val diskStatus: DiskStatus,
    val expansions: List<Expansion>?,
    val fans: List<Fan>,
    val firmwareVersion: String,
    val mac: String,
    val modelInfo: ModelInfo,
    val sensors: List<Sensor>,
    val serial: String,
    val uptime: String,
    val uptimeVal: Int,
    val userMainStorage: String
) {

    /**
     * Without SerializedName, Gson matches these constants by their exact lower-case names.
     */
    enum class DiskStatus {
        not_detected,
        disabled,
        initializing,
        error,
        active
    }

    data class Expansion(
        val bundle: String,
        val present: Boolean,
        val probeDone: Boolean,
        val slot: Int,
        val supported: Boolean,
        val type: Type
    ) {
        enum class Type {
            unknown,
            dsl_lte,
            dsl_lte_external_antennas,
            ftth_p2p,
            ftth_pon,
            security
        }
    }

    data class Fan(
        val id: String,
        val name: String,
        val value: Int
    )

    data class ModelInfo(
        val hasDect: Boolean,
        val hasExpansions: Boolean,
        val hasHomeAutomation: Boolean,
        val hasLanSfp: Boolean,
        val internalHddSize: Int,
        val name: BoxName,
        val prettyName: String,
        val wifiType: String
    ) {
        /**
         * Each constant takes its JSON value from SerializedName, so "fbxgw-r2/mini" maps to
         * mini_2.
         */
        enum class BoxName {
            @SerializedName("fbxgw-r1/full")
            revolution_1,

            @SerializedName("fbxgw-r2/full")
            revolution_2,

            @SerializedName("fbxgw-r1/mini")
            mini_1,

            @SerializedName("fbxgw-r2/mini")
            mini_2,

            @SerializedName("fbxgw-r1/one")
            onebox_1,

            @SerializedName("fbxgw-r2/one")
            onebox_2,

            @SerializedName("fbxgw7-r1/full")
            v7,

            @SerializedName("fbxgw8-r1")
            v8,

            @SerializedName("ibxgw8-r1")
            v8_ild
        }
    }

    data class Sensor(
        val id: String,
        val name: String,
        val value: Int
    )

    /**
     * Returns true only when some expansion has type exactly dsl_lte, so dsl_lte_external_antennas
     * alone gives false. A null expansions list also gives false.
     */
    fun hasLte(): Boolean = expansions?.any { it.type == Expansion.Type.dsl_lte } ?: false
}

/*
 * Describes one repeater as a Gson data object, with nested types for its addresses, the networks
 * it serves, its uplinks and placement advice. Each enum constant matches its JSON string by name,
 * except Band, whose annotations give the wire values.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class Repeater(
    val id: Long,
    val enabled: Boolean,
    val model: Model,
    val name: String?,
    val connection: Connection,
    val status: Status,
    val bootTime: Long?,
    val lastSeen: Long?,
    val mainMac: String?,
    val ledActivated: Boolean,
    val sn: String?,
    val ip: Ip?,
    val firmwareVersion: String?,
    val fronthaul: List<Fronthaul>,
    val backhaul: List<Backhaul>,
    val lastBhType: Backhaul.Type?,
    val advice: Advice
) {

    data class Ip(
        val v4: String?,
        val v6: String?
    )

    data class Fronthaul(
        val band: Band,
        val bssid: String,
        val ssid: String
    )

    /**
     * band, placement_str, placement and best are nullable, so a link may arrive without them.
     */
    data class Backhaul(
        val type: Type,
        val band: Band?,
        val mac: String,
        val placement_str:Strength?,
        val placement:Int?,
        val best:Boolean?
    ) {
        enum class Type { wifi,eth }
        enum class Strength { weak,good,strong }
    }

    data class Advice(
        val tooClose: Boolean
    )

    enum class Model {
        fbxwmr
    }

    enum class Connection {
        connected,disconnected
    }

    enum class Status {
        unknown,starting,running,rebooting,updating,reboot_failure,update_failure
    }

    enum class Band {
        /**
         * A leading underscore makes each name a legal identifier, and the annotation gives the
         * JSON text.
         */
        @SerializedName("5g")
        _5g,
        @SerializedName("2d4g")
        _2d4g
    }
}

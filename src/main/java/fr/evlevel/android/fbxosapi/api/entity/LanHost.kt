/*
 * Models one host seen on the local network, read from JSON through Gson annotations. Nested data
 * classes hold its layer-2 identity, discovered names, per-address layer-3 connectivity, the
 * access point it is attached to and its network control entry. ipAddress and macAddress are not
 * stored; they are recomputed from the nested data on every read.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class LanHost(
    val id: String,
    val primaryName: String?,
    val defaultName: String?,
    val hostType: Type,
    val primaryNameManual: Boolean,
    val l2ident: L2ID?,
    val vendorName: String?,
    val persistent: Boolean,
    val reachable: Boolean,
    val lastTimeReachable: Long,
    val active: Boolean,
    val lastActivity: Long,
    val firstActivity: Long,
    val names: ArrayList<Name>,
    val l3connectivities: ArrayList<L3Connectivity>?,
    @SerializedName("interface") val lanInterface: String?,
    val accessPoint: AccessPoint?,
    val networkControl: NetworkControl?
) {
    /**
     * Takes the first reachable entry in list order, so when several addresses are reachable the
     * order decides between IPv4 and IPv6. The result is null when the list is null, no entry is
     * reachable, or that entry has no addr.
     */
    val ipAddress: String? get() = l3connectivities?.firstOrNull { it.reachable }?.addr
    /**
     * Falls back to the host id when l2ident is null or its id is empty; for example, id
     * ether-aa:bb:cc gives aa:bb:cc.
     */
    val macAddress: String get() = l2ident?.id?.takeIf { it.isNotEmpty() } ?: id.replace("ether-", "")

    enum class Type {
        workstation,
        laptop,
        smartphone,
        tablet,
        printer,
        vg_console,
        television,
        nas,
        car,
        ip_camera,
        ip_phone,
        evlevel_player,
        evlevel_hd,
        networking_device,
        multimedia_device,
        evlevel_mini,
        other
    }

    data class L2ID(
        val id: String,
        val type: String?
    )

    data class Name(
        val name: String?,
        val source: Source
    ) {
        enum class Source {
            dhcp,
            netbios,
            mdns,
            upnp,
        }
    }

    data class L3Connectivity(
        val addr: String?,
        val af: AddressFormat,
        val reachable: Boolean,
        val lastTimeReachable: Long,
        val active: Boolean,
        val lastActivity: Long
    ) {
        enum class AddressFormat {
            ipv4,
            ipv6
        }
    }

    data class AccessPoint(
        val mac: String,
        val type: Type,
        val connectivityType: ConnectivityType,
        val uid: String?,
        val wifiInformation: WifiInformation?,
        val ethernetInformation: EthernetInformation?,
        val rxRate: Int?,
        val txRate: Int?
    ) {
        enum class Type {
            repeater,
            gateway
        }

        enum class ConnectivityType {
            freeplug,
            ethernet,
            wifi,
            unknown
        }

        data class WifiInformation(
            val band: Band?,
            val signal: Int,
            val ssid: String
        ) {
            enum class Band {
                /**
                 * Constant names cannot start with a digit, so each band is bound to its JSON
                 * string explicitly.
                 */
                @SerializedName("2d4g") _2_4g,
                @SerializedName("5g") _5g,
                @SerializedName("6g") _6g
            }
        }

        data class EthernetInformation(
            val duplex: SwitchPortStatus.Duplex,
            val speed: String,
            val link: SwitchPortStatus.Link
        )
    }

    data class NetworkControl(
            val id: Long,
            val currentMode: ParentalControlConfiguration.Mode,
            val profileId: Long,
            val name: String
    )
}

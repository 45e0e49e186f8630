/*
 * Describes one incoming port rule: its service, protocol, allowed port range, inbound port and
 * state flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

class IncomingPortConfig(
  val id: Id,
  val active: Boolean,
  val type: Type,
  val netns: String?,
  val minPort: Int,
  val maxPort: Int,
  val readonly: Boolean,
  val enabled: Boolean,
  val inPort: Int) {

  enum class Id {
    http,
    https,
    /**
     * Gson reads and writes this hyphenated name, since hyphens can't appear in Kotlin
     * identifiers.
     */
    @SerializedName("bittorrent-main")
    bittorent_main,
    @SerializedName("bittorrent-dht")
    bittorent_dht,
    openvpn_routed,
    openvpn_bridge,
    ipsec_ike,
    ipsec_nat,
    pptp,
    ftp,
    ftp_pasv;

    /**
     * Returns the same hyphenated names Gson uses for the two torrent constants, and the declared
     * name for every other constant.
     */
    override fun toString(): String {
      return when (this) {
        bittorent_main -> "bittorrent-main"
        bittorent_dht -> "bittorrent-dht"
        else -> name
      }
    }
  }

  enum class Type {
    udp,
    tcp,
    tcp_udp
  }
}

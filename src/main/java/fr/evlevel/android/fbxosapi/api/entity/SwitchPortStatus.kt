/*
 * Holds one switch port's reported state: link, duplex, speed, optional mode, and the hosts seen
 * on it with MAC and hostname.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class SwitchPortStatus(
    val id: Int,
    val link: Link,
    val duplex: SwitchPortConfiguration.Duplex,
    val speed: Int,
    val mode: String?,
    val mac_list: ArrayList<Host>,
) {
    enum class Link {
        up,
        down,
    }

    enum class Duplex {
        half,
        full,
    }

    data class Host(
        val mac: String?,
        val hostname: String?,
    )
}

/*
 * LAN settings: an address, several nullable name strings, and a router or bridge mode.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class LanConfiguration(val ip: String?, val name: String?, val nameDns: String?, val nameMdns: String?, val nameNetbios: String?, val mode: Mode) {

    enum class Mode {
        router,
        bridge
    }
}

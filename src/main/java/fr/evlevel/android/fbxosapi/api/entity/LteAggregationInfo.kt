/*
 * Holds a snapshot of an LTE link's status: the top-level record nests SIM, network and radio
 * details, the radio keeps a list of bands, and two enums give the link state and state-machine
 * step. Data classes give structural equality, so two snapshots are equal only when every nested
 * field matches, including each band in order.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class LteAggregationInfo(
        val enabled: Boolean,
        val fsmState: FsmState,
        val network: Network,
        val radio: Radio,
        val sim: Sim,
        val state: State,
        val hasExternalAntennas: Boolean
) {
    /**
     * These names keep their lowercase underscore spelling, so name() and valueOf() use exactly
     * these strings.
     */
    enum class State {
        stopped,
        not_detected,
        starting,
        disabled,
        no_sim,
        pin_locked,
        puk_locked,
        waiting_radio,
        waiting_network,
        connected
    }

    /**
     * Declaration order sets ordinal(), so inserting a constant shifts every later ordinal.
     */
    enum class FsmState {
        reinit,
        retry,
        wait_retry,
        wait_enabled,
        wait_usb_netdev,
        wait_usb_ttydev,
        wait_modem_ready,
        wait_sim_presence,
        wait_manual_unlock,
        poll_network
    }

    data class Sim(
            val iccid: String,
            val pinLocked: Boolean,
            val pinRemaining: Int,
            val present: Boolean,
            val pukLocked: Boolean,
            val pukRemaining: Int
    )

    data class Network(
            val hasIpv4: Boolean,
            val hasIpv6: Boolean,
            val ipv4: String,
            val ipv4Dns: String,
            val ipv4Netmask: String,
            val ipv6: String,
            val ipv6Dns: String,
            val ipv6Netmask: String,
            val pdnUp: Boolean
    )

    /**
     * copy() is shallow, so a copied Radio shares the same bands list.
     */
    data class Radio(
            val associated: Boolean,
            val bands: List<Band>,
            val plmn: Int,
            val signalLevel: Int,
            val ueActive: Boolean
    ) {
        data class Band(
                val band: Int,
                val bandwidth: Int,
                val enabled: Boolean,
                val pci: Int,
                val rsrp: Int,
                val rsrq: Int,
                val rssi: Int
        )
    }
}

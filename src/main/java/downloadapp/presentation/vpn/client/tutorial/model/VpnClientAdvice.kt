/*
 * Lists the VPN client tutorial pages as enum constants, in display order.
 */
package downloadapp.presentation.vpn.client.tutorial.model

class VpnClientAdvice {

    enum class Advice {
        Safety,
        Subscribe,
        Configure
    }
}

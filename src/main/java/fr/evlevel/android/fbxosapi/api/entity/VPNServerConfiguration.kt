package fr.evlevel.android.fbxosapi.api.entity

/**
 * The id, type, pool and port fields are var, and a data class includes them in equals and
 * hashCode, so changing one while the object is a hash set element or map key makes it unfindable.
 */
data class VPNServerConfiguration(

        val enabled:        Boolean,
        val port:           Int?,

        val enableIpv4:     Boolean?,
        val enableIpv6:     Boolean?,

        val confOpenvpn:    OpenVPNConfiguration?,
        val confPptp:       PPTPConfiguration?,
        val confIpsec:      IPsecConfiguration?,

        /**
         * Vpn server id
         */
        var id: String,

        /**
         * Vpn server type
         */
        var type: VPNServer.Type,

        /**
         * First IP of VPN clients pool
         */
        var ipStart: String?,

        /**
         * Last IP of VPN clients pool
         */
        var ipEnd: String?,

        /**
         * First IPv6 of VPN clients pool
         */
        var ip6Start: String?,

        /**
         * Last IPv6 of VPN clients pool
         */
        var ip6End: String?,

        /**
         * NAT UDP port (IPsec)
         */
        var portNat: Int,

        /**
         * Ike port (IPsec)
         */
        var portIke: Int
) {


        data class OpenVPNConfiguration(
                /**
                 * OpenVPN server cipher
                 */
                val cipher: Cipher,
                /**
                 * When true, OpenVPN will not fragment packets.
                 */
                val disableFragment: Boolean?,
                /**
                 * Use TCP protocol
                 */
                val useTcp: Boolean?) {

                /**
                 * Constant names are lowercase, so name() and valueOf() use these exact strings;
                 * renaming a constant changes them.
                 */
                enum class Cipher {
                        blowfish,
                        aes128,
                        aes256;
                }
        }

        data class PPTPConfiguration(
                /**
                 * PPTP MPPE settings
                 */
                val mppe: PptpEncryptionMppe,
                val allowedAuth: PptpAllowedAuth?)

        /**
         * Any Int is accepted; no version range is checked here.
         */
        data class IPsecConfiguration(
                val ikeVersion: Int)

}

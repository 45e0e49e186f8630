package downloadapp.data.vpn.mapper

import fr.evlevel.android.fbxosapi.api.entity.WireguardConfig

/** Mapper converting a string of comma separated ip addresses to a list of [WireguardConfig.Address]. */
class AddressStringToData : (String) -> List<WireguardConfig.Address> {

    override fun invoke(ips: String) = ips.split(",")
        .map {
            val (ip, cidr) = it.trim().split("/")
            WireguardConfig.Address(ip = ip, len = cidr.toInt())
        }
}

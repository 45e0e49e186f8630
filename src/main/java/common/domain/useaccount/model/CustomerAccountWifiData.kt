/*
 * Holds the wifi networks, each mapped to its nodes, plus an integer wifi flag.
 */
package common.domain.useaccount.model

data class CustomerAccountWifiData(
    val networks: Map<WifiNetwork, List<WifiNode>>?,
    val wifiEnable: Int,
)

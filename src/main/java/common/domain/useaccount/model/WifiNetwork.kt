package common.domain.useaccount.model

/**
 * A wifi network of the box as the customer account gives it: what the phone needs to join it.
 */
data class WifiNetwork(
    val ssid: String?,
    val key: String?,
    val encryption: String?,
)

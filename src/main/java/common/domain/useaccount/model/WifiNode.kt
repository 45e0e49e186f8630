package common.domain.useaccount.model

/**
 * A radio of the box that broadcasts a network, by its band.
 */
data class WifiNode(
    val band: String?,
)

/*
 * Groups a device's system configuration as immutable values: model details, sensor and fan
 * readings, uptime, board name, serial number and firmware version.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * Only modelInfo and fans may be null; sensors is never null but may be an empty list.
 */
data class PlayerSystemConfiguration (
    val modelInfo: ModelInfo?,
    val uptimeVal: String,
    val sensors: List<Sensor>,
    val uptime: String,
    val boardName: String,
    val fans: List<Fan>?,
    val configured: Boolean,
    val serial: String,
    val firmwareVersion: String
) {

    data class Sensor(
        val id: String,
        val name: String,
        val value: Int)

    data class ModelInfo (
    val hasDect: Boolean,
    val hasExpansions: Boolean,
    val hasHomeAutomation: Boolean,
    val hasLanSfp: Boolean,
    val internalHddSize: Int,
    val name: String,
    val prettyName: String,
    val wifiType: String
    )

    data class Fan(
        val id: String,
        val name: String,
        val value: Int
    )
}

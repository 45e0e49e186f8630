/*
 * Holds an immutable snapshot of an SFP-based link: module presence, power and signal flags,
 * identity strings, optional transmit and receive power, and link type.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class FTTHStatus(
    val sfpHasPowerReport: Boolean,
    val sfpAlimOk: Boolean,
    val sfpHasSignal: Boolean,
    val sfpModel: String?,
    val sfpVendor: String?,
    val sfpSerial: String?,
    val sfpPresent: Boolean,
    val link: Boolean,
    val sfpPwrTx: Double?,
    val sfpPwrRx: Double?,
    val linkType: LinkType,
    val hasSfp: Boolean
) {
    /**
     * Silences the naming inspection for the lowercase entries p2p and pon.
     */
    @Suppress("EnumEntryName")
    enum class LinkType {
        p2p, pon
    }
}

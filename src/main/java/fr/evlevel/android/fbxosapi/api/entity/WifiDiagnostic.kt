package fr.evlevel.android.fbxosapi.api.entity

/**
 * Diagnostic report for the WiFi AP
 */
data class WifiDiagnostic(
    /** Diagnostic entries for the access points */
    val aps: List<Entry>,
    /** Diagnostic entries for the BSSs */
    val bsss: List<Entry>,
) {
    /**
     * Get a diagnostic for the given access point, if any.
     * @param apId the id of the access point
     * @return diagnostic of the access point, null if the access point is not part of the report
     */
    fun getEntry(apId: Int) = aps.find { it.apId == apId }

    /**
     * Get a diagnostic for the given service set, if any.
     * @param bssid the BSSID of the service set
     * @return diagnostic of the service set, null if the service set is not part of the report
     */
    fun getEntry(bssid: String) = bsss.find { it.bssid == bssid }

    /**
     * A violation of one of the configuration requirement
     */
    enum class Code {
        /** All */
        all,

        /** The AP security must not be legacy (like 'wep') */
        network_security,

        /** The network must be invisible */
        network_visibility,

        /** The network must not be disabled */
        network_disabled,

        /** The channel must not be set in the 'auto' mode */
        channel_width,

        /** The channel value must not be set on the 'auto' mode */
        channel_value,
    }

    /**
     * An entry in the diagnostic list
     */
    data class Entry(
        /** Access point ID if the entry targets an access point */
        val apId: Int?,
        /** BSSID if the entry targets a service set */
        val bssid: String?,
        /** The specific requirement which is not met */
        val code: Code,
        /** The severity of the violation */
        val severity: Severity,
    )

    /**
     * Severity only has two levels. Because minor is declared before major, enum ordinal and
     * compareTo rank major above minor, so sorting or max() picks the major entries. Each Entry
     * pairs one broken requirement (Code) with one Severity. The same target can appear in several
     * entries.
     */
    enum class Severity {
        /** Minor configuration problem. The issue should be fixed but this is not a big drama for the WiFi operation */
        minor,

        /** Major configuration problem. It can cause severe issues with the WiFi feature. */
        major,
    }
}

/*
 * Describes a home-automation adapter as immutable data; props is a read-only map from String to
 * String.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * Représente un adaptateur de la box domotique (protocole domotique)
 */
data class HomeAdapter(val id: Long,
                       val iconUrl: String?,
                       val label: String?,
                       val type: Type,
                       val status: Status,
                       val props: Map<String, String>) {
    data class Type(val name: String)

    /**
     * An adapter is always in exactly one of these three states.
     */
    enum class Status {
        unplugged,
        disabled,
        active
    }
}

/*
 * Holds the default filter mode; NetworkControlRule reuses the same Mode enum.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class ParentalControlConfiguration(
    val defaultFilterMode: Mode
) {
    enum class Mode { denied, webonly, allowed }
}

/*
 * Holds an area's label, rgb number, icon and living-room flag.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeAreaData(
    val label: String,
    val rgb: Long,
    val icon: String,
    val livingroom: Boolean
)

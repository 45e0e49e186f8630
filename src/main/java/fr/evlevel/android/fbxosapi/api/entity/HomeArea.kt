/*
 * Describes a home area as immutable data; only rgb and icon may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeArea(val id: Long,
                    val label: String,
                    val rgb: Long?,
                    val icon: String?,
                    val livingroom: Boolean,
                    val nodes: List<Long>) {
}

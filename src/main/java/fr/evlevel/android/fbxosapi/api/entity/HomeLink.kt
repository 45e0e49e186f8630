/*
 * Links a signal on one node to a slot on a node, typed by name.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeLink(
    val id: Long,
    val signalId: Long,
    val signalNode: Long,
    val slotId: Long,
    val slotNode: Long,
    val type: Type
) {
    data class Type (val name: String)
}

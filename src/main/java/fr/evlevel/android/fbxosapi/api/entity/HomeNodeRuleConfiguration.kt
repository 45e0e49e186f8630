/*
 * Groups the nodes, possibly null, under one role with a label and multi flag.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeNodeRuleConfiguration(
    val role: Long,
    val multi: Boolean,
    val label: String?,
    val nodes: List<HomeNode>?
)

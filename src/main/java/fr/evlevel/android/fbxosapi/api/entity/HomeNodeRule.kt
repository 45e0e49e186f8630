/*
 * Describes a rule entry whose type says whether it refers to a template or a node.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeNodeRule (
    val type: Type,
    val name: String?,
    val role: Long,
    val label: String?,
    val roleLabel: String?,
    val iconUrl: String?,
    val id: Long
) {
    enum class Type {
        template, node
    }
}

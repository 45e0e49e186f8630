/*
 * Request body that gives each numeric role a list of node ids, plus optional untyped fields.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class HomeNodeRuleConfigurationData(
    val roles: List<Role>,
    val fields: List<Any>?,
) {
    data class Role(
        val role: Long,
        val node: LongArray,
    )
}

/*
 * Holds one library entry from the bundled dependency list, with its license nested inside.
 */
package common.data.system.model

data class Dependency(
    val name: String,
    val version: String,
    val developers: String,
    val url: String,
    val license: License,
) {
    data class License(
        val licenseLabel: String,
        val licenseUrl: String,
    )
}

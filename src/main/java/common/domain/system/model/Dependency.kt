/*
 * Describes one library dependency with its version, developers and link, plus a nested license
 * label and URL.
 */
package common.domain.system.model

data class Dependency(
    val name: String,
    val version: String,
    val developers: String,
    val url: String,
    val license: License
) {

    data class License(
        val licenseLabel: String,
        val licenseUrl: String
    )
}

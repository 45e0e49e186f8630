/*
 * Display-side description of a third-party library: its identity, version, developers, project
 * link, and its license label and link.
 */
package downloadapp.presentation.more.libraries.model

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

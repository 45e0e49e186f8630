/*
 * Pairs one of five app kinds with whether that app is installed.
 */
package common.domain.apps.model

class BrandAppInfo(
    val type: Type,
    val isInstalled: Boolean
) {

    enum class Type {
        NETWORK,
        DOWNLOAD,
        SECURITY,
        TV,
        ACCOUNT
    }
}

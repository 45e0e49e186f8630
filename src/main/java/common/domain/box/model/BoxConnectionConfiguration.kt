/*
 * API domain and HTTPS port held as a value, with equality and hash over both fields.
 */
package common.domain.box.model

class BoxConnectionConfiguration(
    val apiDomain: String,
    val httpsPort: Int
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is BoxConnectionConfiguration -> httpsPort == other.httpsPort
                && apiDomain == other.apiDomain

        else -> false
    }

    /**
     * For example, port 443 gives 31*443 = 13733 plus the domain's hash.
     */
    override fun hashCode(): Int = 31 * httpsPort + apiDomain.hashCode()

    override fun toString(): String = "BoxConnectionConfiguration(" +
            "httpsPort=$httpsPort, " +
            "apiDomain=$apiDomain)"
}

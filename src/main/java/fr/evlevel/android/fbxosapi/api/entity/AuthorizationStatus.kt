package fr.evlevel.android.fbxosapi.api.entity

/**
 * status is nullable, so null is a separate case from unknown.
 */
data class AuthorizationStatus(
    /**
     * The status of the authorization.
     */
    val status: Status?,
    /**
     * The challenge, may be null.
     */
    val challenge: String?
) {
    enum class Status {
        unknown,
        pending,
        timeout,
        granted,
        denied
    }
}

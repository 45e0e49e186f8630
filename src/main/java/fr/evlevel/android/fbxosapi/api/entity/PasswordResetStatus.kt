/*
 * Wraps a nullable reset status that takes one of five lowercase states.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PasswordResetStatus(
    val status: Status?
) {
    enum class Status {
        unknown,
        pending,
        timeout,
        granted,
        denied
    }
}

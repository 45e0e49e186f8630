/*
 * Pairs an id with a status; the status constants are lowercase, so name-based parsing matches the
 * values added and exists directly.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WdoAuthorizationState(val id: Long, val status: Status) {
    enum class Status {
        added,
        exists
    }
}

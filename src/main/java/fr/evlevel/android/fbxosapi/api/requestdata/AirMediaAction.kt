/*
 * Names the two actions, start and stop, that an AirMedia request can carry.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

enum class AirMediaAction {
    start,
    stop
}

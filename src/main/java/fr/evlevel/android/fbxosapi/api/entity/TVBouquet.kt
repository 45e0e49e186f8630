/*
 * Describes a TV bouquet: id, optional name, channel count and optional readiness state.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class TVBouquet (
    var id: Long,
    var name: String?,
    var channelCount: Int,
    var state: State?,
) {
    enum class State {
        ready
    }
}

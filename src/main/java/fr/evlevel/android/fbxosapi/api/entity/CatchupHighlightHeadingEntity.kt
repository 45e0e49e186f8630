/*
 * Links a highlight to a channel and an optional group or program.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class CatchupHighlightHeadingEntity(
        val id: Long,
        val groupId: Long?,
        val programId: Long?,
        val channelId: Long,
        val picture: String?) {

    /**
     * Gson skips this transient field, so channel stays null until set after parsing.
     */
    @Transient
    var channel: CatchupChannel? = null
}

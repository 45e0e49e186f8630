/*
 * Describes one catch-up channel; its optional headings and background hold the nested Heading and
 * Background records below.
 */
package fr.evlevel.android.fbxosapi.api.entity

import java.util.ArrayList

data class CatchupChannel(
    val id: Long,
    val uuid: String,
    val mosaicOrder: Int,
    val freeChannelId: Long,
    val name: String,
    val homePicture: String?,
    val mosaicPicture: String?,
    val serviceUrl: String?,
    val headings: ArrayList<Heading>?,
    val background: Background?,
    val opened: Boolean
) {
    /**
     * Its properties are var, so a heading can change after it is built, even though the channel's
     * own fields are read-only.
     */
    data class Heading(
        var id: Long,
        var name: String?,
        var entityCount: Int
    )

    data class Background(
        var picture: String?,
        var showChannelLogo: Boolean
    )
}

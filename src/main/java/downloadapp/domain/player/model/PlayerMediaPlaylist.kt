/*
 * startIndex selects the first item to play; entries may be null.
 */
package downloadapp.domain.player.model

data class PlayerMediaPlaylist(
    val startIndex:Int,
    val medias:List<PlayerMedia?>
)

/*
 * One playable item with its box, path, main media URL and extra URIs.
 */
package downloadapp.domain.player.model

import android.net.Uri

data class PlayerMedia(
    val id: String,
    val name: String,
    val fileName: String,
    val path: String,
    val boxId: String,
    val mediaUrl: String,
    val extraUrls : List<Uri>
)

/*
 * Input for VideoPlayerActivityContract, carried as extras into the player.
 */
package downloadapp.presentation.open.video.player.ui

import downloadapp.presentation.open.common.media.model.Media

data class VideoPlayerActivityArguments(val boxId: String, val media: Media)

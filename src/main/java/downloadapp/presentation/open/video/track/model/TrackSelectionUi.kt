/*
 * Holds a titled list of track rows, with text for when it is empty.
 */
package downloadapp.presentation.open.video.track.model

import androidx.annotation.StringRes

data class TrackSelectionUi(
    @StringRes val name: Int,
    @StringRes val emptyText: Int,
    val entries: List<TrackSelectionItem>
)

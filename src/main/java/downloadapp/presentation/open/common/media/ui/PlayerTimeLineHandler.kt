/*
 * The contract the timeline view holder relies on: it observes playerTimeState and seeks with the
 * slider value.
 */
package downloadapp.presentation.open.common.media.ui

import androidx.lifecycle.LiveData
import downloadapp.presentation.open.common.media.model.PlayerTimeState

interface PlayerTimeLineHandler {

    val playerTimeState: LiveData<PlayerTimeState>

    fun seekToPosition(position: Float)
}

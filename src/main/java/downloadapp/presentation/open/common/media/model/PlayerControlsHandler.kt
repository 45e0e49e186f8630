/*
 * Lets the UI report control touches and observe whether controls should show.
 */
package downloadapp.presentation.open.common.media.model

import androidx.lifecycle.LiveData

interface PlayerControlsHandler {
    fun onActionTouched()
    val showControls: LiveData<Boolean>
}

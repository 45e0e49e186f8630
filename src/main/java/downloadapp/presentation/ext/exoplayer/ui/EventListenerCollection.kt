/*
 * Holds the listeners for one Player and passes each PlayerEvent to every listener in order,
 * handing each listener itself as the first argument. The copy-on-write list tolerates changes
 * made while an event is being delivered.
 */
package downloadapp.presentation.ext.exoplayer.ui

import androidx.media3.common.Player
import downloadapp.presentation.open.common.media.model.PlayerEvent
import java.util.concurrent.CopyOnWriteArrayList

class EventListenerCollection(
    val player: Player
) {
    val listeners: CopyOnWriteArrayList<PlayerListenerImpl> = CopyOnWriteArrayList()

    fun onEvent(event: PlayerEvent) {
        listeners.forEach {
            it.onEventInternal(it, event)
        }
    }
}

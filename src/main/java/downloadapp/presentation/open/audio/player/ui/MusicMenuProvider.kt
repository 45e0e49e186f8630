package downloadapp.presentation.open.audio.player.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import fr.evlevel.download.R

/**
 * This class manages the actions menu on the music player.
 *
 * @param onMenuAction is the action to execute when a menu item is selected
 */
class MusicMenuProvider(private val onMenuAction: () -> Unit) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.viewer_action_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Do nothing
    }

    /**
     * Every item runs the same action, whichever one was picked, and the selection is always
     * reported as consumed.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean = true.also {
        onMenuAction()
    }

    override fun onMenuClosed(menu: Menu) {
        // Do nothing
    }
}

package downloadapp.presentation.file.list.common.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import fr.evlevel.download.R

/**
 * A [MenuProvider] allowing to inflate and manage multi-selection menu
 *
 * @param onMenuAction the action to be executed when the menu item is triggered
 */
class FileListMenuProvider(private val onMenuAction: () -> Unit) : MenuProvider {
    /** Enable or disable the menu item */
    var isSelectEnabled: Boolean = true

    /** The select menu item if created */
    var selectMenuItem: MenuItem? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // onCreateMenu can run again on a menu that already holds the item, and this check keeps
        // it from being inflated twice.
        if (menu.findItem(R.id.action_select) == null) {
            // if the menu hasn't yet been inflated
            menuInflater.inflate(R.menu.file_menu, menu)
            val menuItem = menu.findItem(R.id.action_select)
            // The item takes the value of isSelectEnabled at the time it is created.
            menuItem.isEnabled = isSelectEnabled
            selectMenuItem = menuItem
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        /* no op */
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other ids leaves them to be handled elsewhere.
        return when (menuItem.itemId) {
            R.id.action_select -> {
                onMenuAction.invoke()
                true
            }

            else -> { false }
        }
    }

    override fun onMenuClosed(menu: Menu) {
        /* no op */
    }
}

/*
 * Inflates a flash toggle, picks its icon from isFlashEnabled, and on tap passes the opposite of
 * the current state to the callback.
 */
package common.presentation.common.ui.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import fr.evlevel.download.R

class FlashMenuProvider(
    val onMenuAction: (Boolean) -> Unit
) : MenuProvider {

    lateinit var flashMenuItem: MenuItem
    var isFlashEnabled: Boolean = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.camera_flash, menu)
        // onMenuItemSelected reads this item, so menu creation has to run before any selection.
        flashMenuItem = menu.findItem(R.id.action_flash)

        flashMenuItem.setIcon(
            if (isFlashEnabled)
                R.drawable.ic_flash_on
            else
                R.drawable.ic_flash_off
        )
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == flashMenuItem.itemId) {
            // isFlashEnabled is not changed here, so the icon only changes when the caller sets
            // the flag and the menu is created again.
            onMenuAction.invoke(!isFlashEnabled)
            return true
        }

        return false
    }
}

/*
 * Inflates the viewer action menu and sends any item selection to one callback, so every item in
 * that menu triggers the same action.
 */
package downloadapp.presentation.open.common.files.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import fr.evlevel.download.R

class OpenFileMenuProvider(private val onMenuAction: () -> Unit): MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.viewer_action_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) = Unit

    /**
     * True is returned for every item, so each selection counts as consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        onMenuAction()
        return true
    }

    override fun onMenuClosed(menu: Menu) = Unit
}

/*
 * Menu provider that inflates nothing and only reacts to the home (up) item, calling the supplied
 * callback and reporting that item as handled.
 */
package fr.evlevel.lib.ui.core.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import fr.evlevel.download.R

class UpClickedMenuProvider(
    val onBackPressed: () -> Unit,
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        val isHome = itemId == R.id.home || itemId == android.R.id.home
        if (isHome) onBackPressed()
        // Any other item returns false and is left unconsumed.
        return isHome
    }

    override fun onMenuClosed(menu: Menu) {}
}

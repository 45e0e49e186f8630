/*
 * Supplies the file-operation options menu: it inflates the file_operation menu into the host menu
 * and forwards a click on create_folder to the onMenuAction callback.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import fr.evlevel.download.R

class FileOperationMenuProvider(
    val onMenuAction: () -> Unit
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflate only once, the host may ask several times
        if (menu.findItem(R.id.create_folder) == null) {
            menuInflater.inflate(R.menu.file_operation, menu)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Returning true marks create_folder as handled, while false for any other item leaves it
        // to the host or to other providers.
        return when (item.itemId) {
            R.id.create_folder -> {
                onMenuAction()
                true
            }
            else -> false
        }
    }

}

/*
 * Adds the box_settings menu, colors the menu's first item with the theme's error color, and sends
 * a tap on any item this provider added to a single callback.
 */
package common.presentation.common.ui.menu

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

class DestructiveMenuProvider(context: Context, val onMenuAction: () -> Unit) :
    MenuProvider {

    private val menuRes: Int = R.menu.box_settings
    private val warningColor = context.resolveColor(R.attr.colorError)
    private val menuItemIds = mutableSetOf<Int>()

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Ids present before inflating are recorded so that only newly added items land in
        // menuItemIds; if the host already has item 5 and inflating adds 7 and 8, menuItemIds
        // gains 7 and 8.
        val existingIds = (0 until menu.size()).map { menu.getItem(it).itemId }
        menuInflater.inflate(menuRes, menu)
        (0 until menu.size()).map { menu.getItem(it).itemId }
            .filterTo(menuItemIds) { it !in existingIds }
        menu.getItem(0).apply {
            this.title = SpannableString(
                title
            ).apply {
                // The span covers the whole title, and a null title gives a zero-length span.
                setSpan(
                    ForegroundColorSpan(warningColor),
                    0,
                    title?.length ?: 0,
                    0
                )
            }
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // A selected item from box_settings runs onMenuAction and is reported as handled.
        if (item.itemId !in menuItemIds) return false
        return true.also { onMenuAction() }
    }
}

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

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(menuRes, menu)
        // Only the first item of box_settings is tinted with the theme's error colour, across its
        // whole title.
        menu.getItem(0).apply {
            this.title = SpannableString(
                title
            ).apply {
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
        // Any selected item runs onMenuAction and is reported as handled.
        return true.also { onMenuAction() }
    }
}

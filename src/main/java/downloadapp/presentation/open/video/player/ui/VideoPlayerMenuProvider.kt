/*
 * Supplies the player screen's toolbar menu: it inflates the menu, tints each item's icon with the
 * theme's control color and routes the air media and viewer action items to the two callbacks.
 * isAirMediaVisible is applied only inside onCreateMenu, so changing it has no effect until the
 * menu is created again.
 */
package downloadapp.presentation.open.video.player.ui

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList

internal class VideoPlayerMenuProvider(
  private val context: Context,
  private val onAirMedia: () -> Unit,
  private val onMenuAction: () -> Unit
) : MenuProvider {

  /**
   * Holds the air media item from the latest onCreateMenu; null before the menu is first created.
   */
  private var airMediaMenuItem: MenuItem? = null

  var isAirMediaVisible: Boolean = false

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.player, menu)

    val iconTint = context.resolveColorStateList(R.attr.colorControlNormal)
    for (index in 0..<menu.size()) {
      menu.getItem(index)
        .apply {
          // mutate gives the item its own drawable state, so tinting does not change the same
          // drawable used elsewhere; items without an icon are skipped.
          icon
            ?.mutate()
            ?.let {
              it.setTintList(iconTint)
              this.icon = it
            }
        }
    }

    airMediaMenuItem = menu.findItem(R.id.action_airmedia)
    // Throws if the inflated menu lacks the air media item.
    airMediaMenuItem!!.isVisible = isAirMediaVisible
  }

  /**
   * Returning true marks the item as handled; false lets other menu providers or the host handle
   * it.
   */
  override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
    R.id.action_airmedia -> {
      onAirMedia()
      true
    }
    R.id.viewer_action -> {
      onMenuAction()
      true
    }
    else -> false
  }

  override fun onPrepareMenu(menu: Menu) = Unit

  override fun onMenuClosed(menu: Menu) = Unit

}

/*
 * Shows or hides the router's root view and its loading indicator together, according to
 * isLoadingFull, once when the holder is constructed; nothing updates them afterwards.
 */
package downloadapp.presentation.start.router.ui

import android.view.View
import androidx.core.view.isVisible
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.binding
import fr.evlevel.presentation.databinding.RouterFragmentBinding

class StartupRouterViewHolder(
  override val containerView: View,
  isLoadingFull: Boolean
) : LayoutContainer {
  init {
    val binding = containerView.binding<RouterFragmentBinding>()
    containerView.isVisible = isLoadingFull
    binding.routerLoading.isVisible = isLoadingFull
  }
}

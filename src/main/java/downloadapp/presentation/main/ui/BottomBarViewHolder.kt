/*
 * Connects the bottom navigation bar to its view models for as long as the view lifecycle owner
 * lives. Setup happens once in init: each menu icon is wrapped, tab taps and re-taps are forwarded
 * to the model, and two LiveData streams drive the bar. One slides the bar in or out by animating
 * its bottom margin, and the other moves the selection to the tab the model asks for.
 */
package downloadapp.presentation.main.ui

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.view.iterator
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.main.viewmodel.BottomBarUiViewModel
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import fr.evlevel.lib.ui.base.animation.MarginsAnimator
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.BottomBarFragmentBinding

internal class BottomBarViewHolder(
    override val containerView: View,
    val viewLifecycleOwner: LifecycleOwner,
    model: BottomBarViewModel,
    uiModel: BottomBarUiViewModel
) : LayoutContainer {

    /**
     * The first read binds containerView, and later reads get the cached binding from the view's
     * tag.
     */
    private val binding: BottomBarFragmentBinding by BottomBarViewBindingDelegate

    init {
        with(binding.bottomNavigation) {
            // Tint each menu icon with SRC_ATOP and wrap it in a LayerDrawable
            for (item in menu) {
                val icon = item.icon?.apply {
                    setTintMode(PorterDuff.Mode.SRC_ATOP)
                }
                // An item with no icon ends up with an empty LayerDrawable rather than a null
                // icon.
                val layers = listOfNotNull(icon)
                item.icon = LayerDrawable(layers.toTypedArray())
            }
            setOnItemSelectedListener { item ->
                model.onBottomBarButtonClicked(item.itemId)
                // Returning true lets the navigation view show the tapped item as selected.
                true
            }
            setOnItemReselectedListener { item -> model.onBottomBarButtonReclicked(item.itemId) }
            uiModel.showBottomBar.observe(viewLifecycleOwner) { show ->
                if (show) {
                    MarginsAnimator(this).animateBottomMargin(0, 200)
                } else {
                    // A margin of minus the bar's height moves it fully below its parent, and
                    // hiding takes 400 ms against 200 ms for showing.
                    MarginsAnimator(this).animateBottomMargin(-height, 400)
                }
            }
            model.selectTab.observe(viewLifecycleOwner) { id ->
                if (selectedItemId != id) {
                    selectedItemId = id
                }
            }
        }
    }
}

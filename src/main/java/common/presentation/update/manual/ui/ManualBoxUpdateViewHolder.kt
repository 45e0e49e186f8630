/*
 * Connects the manual box update screen's view to ManualBoxUpdateViewModel. The init block wires
 * the mode and next buttons, installs the pager adapter and dot indicators, and observes boxUpdate
 * and displayPageIndex for the given owner. A boxUpdate value replaces the pager's pages and its
 * page-change callback. A displayPageIndex value moves the pager and restyles the next button from
 * the matching page.
 */
package common.presentation.update.manual.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import common.presentation.update.manual.model.ManualBoxUpdateUi
import common.presentation.update.manual.viewmodel.ManualBoxUpdateViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.view.list.decorator.DotsIndicatorDecoration

class ManualBoxUpdateViewHolder(override val containerView: View, owner: LifecycleOwner, val viewModel: ManualBoxUpdateViewModel) : LayoutContainer {
    /**
     * Each read goes through the delegate, which reads containerView and returns the binding
     * cached in the view's tag.
     */
    val binding by BoxUpdateManualBindingDelegate
    /**
     * Holds the only callback this holder has registered, so the next boxUpdate can remove it
     * before adding its own.
     */
    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        with(binding) {
            boxUpdateManualModeButton.setOnClickListener { viewModel.toggleMode() }
            // The pager position is read when the click happens, not when the listener is set.
            boxUpdateManualButton.setOnClickListener { viewModel.onNextButtonClick(boxUpdateManualPager.currentItem) }
            boxUpdateManualPager.run {
                adapter = ManualBoxUpdatePagerAdapter()
                viewModel.boxUpdate.observe(owner, ::onBoxUpdate)
                viewModel.displayPageIndex.observe(owner, ::goToPage)
                addItemDecoration(
                    DotsIndicatorDecoration(
                        indicatorHorizontalPadding = resources.getDimension(R.dimen.update_pager_dot_indicator_spacing),
                        indicatorVerticalPadding = resources.getDimension(R.dimen.update_pager_dot_indicator_vpadding),
                        indicatorSize = resources.getDimension(R.dimen.update_pager_dot_indicator_radius) * 2,
                        inactiveDrawable = context.getDrawable(R.drawable.dot_tab_indicator_default),
                        activeDrawable = context.getDrawable(R.drawable.dot_tab_indicator_selected)
                    )
                )
            }
        }
    }

    /**
     * Every emission resubmits the whole page list and re-creates the selection callback.
     */
    private fun onBoxUpdate(it: ManualBoxUpdateUi) {
        with(binding) {
            boxUpdateManualModeButton.textOrGone(it.modeSwitchingButton)
            boxUpdateManualPager.run {
                (adapter as? ManualBoxUpdatePagerAdapter)?.submitList(it.pages)

                // Replace the callback bound to the previous pages
                pagerCallback?.also(::unregisterOnPageChangeCallback)
                // The callback forwards every selection to the view model, both swipes and
                // setCurrentItem calls from goToPage.
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.onPageSelected(position)
                    }
                }.also { callback ->
                    registerOnPageChangeCallback(callback)
                    pagerCallback = callback
                }
            }
        }
    }

    /**
     * setCurrentItem also fires onPageSelected, so the view model hears back about the page it
     * asked for. The button takes the label and style of the page.
     */
    private fun goToPage(it: Int) {
        with(binding) {
            boxUpdateManualPager.setCurrentItem(it)
            // When boxUpdate has no value yet or the index is past the list, for example index 3
            // with three pages, the pager still moves but the button keeps its previous text and
            // style.
            viewModel.boxUpdate.value?.pages?.getOrNull(it)?.let { page ->
                boxUpdateManualButton.setText(page.button)
                boxUpdateManualButton.setButtonStyle(page.buttonStyleAttr)
            }
        }
    }
}

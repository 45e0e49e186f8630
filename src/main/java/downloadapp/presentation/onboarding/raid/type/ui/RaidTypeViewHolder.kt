/*
 * Connects the onboarding raid-type pager and button to RaidTypeViewModel in both directions.
 * Swipes and button taps write a new RaidTypes into _raidTypes, and a tap on the last page emits
 * on _quit instead. The observed raidTypes stream returns through onRaidType, which maps it to
 * pages and button state and moves the pager. Observation is registered last, after the adapter is
 * attached, because LiveData can deliver its current value at once.
 */
package downloadapp.presentation.onboarding.raid.type.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import downloadapp.presentation.onboarding.raid.type.mapper.RaidTypesToUi
import downloadapp.presentation.onboarding.raid.type.model.RaidTypes
import downloadapp.presentation.onboarding.raid.type.viewmodel.RaidTypeViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.view.list.decorator.DotsIndicatorDecoration

/**
 * containerView must already be inflated, since the first read of binding in init binds it and
 * throws if it is null.
 */
internal class RaidTypeViewHolder(
    override val containerView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: RaidTypeViewModel
) : LayoutContainer {

    private val binding by RaidTypeBindingDelegate
    private val pageAdapter = RaidTypePagerAdapter()

    init {
        with(binding) {
            raidTypePager.adapter = pageAdapter
            raidTypePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel._raidTypes
                        .value
                        ?.let {
                            // Nothing is written until the view model holds a value, and only the
                            // index changes while pages carry over.
                            viewModel._raidTypes.value = RaidTypes(
                                selectedIndex = position,
                                pages = it.pages
                            )
                        }
                }
            })
            raidTypeButton.setOnClickListener {
                viewModel._raidTypes
                    .value
                    ?.let {
                        // With 3 pages lastSlideIndex is 2, so taps at index 0 and 1 advance to 1
                        // and 2 and a tap at 2 quits, while an empty list gives -1 and any tap
                        // quits.
                        val lastSlideIndex = it.pages.size - 1
                        if (it.selectedIndex < lastSlideIndex) {
                            viewModel._raidTypes
                                .value
                                ?.let { raidTypes ->
                                    viewModel._raidTypes.value = RaidTypes(
                                        selectedIndex = it.selectedIndex + 1,
                                        pages = raidTypes.pages
                                    )
                                }
                        } else {
                            // Only the emission signals quitting; its Unit value carries nothing.
                            viewModel._quit.value = Unit
                        }
                    }
            }

            raidTypePager.setUpIndicator()
        }
        viewModel.raidTypes
            .observe(lifecycleOwner, ::onRaidType)
    }

    private fun ViewPager2.setUpIndicator() {

        val context = context

        val dotsSpacing = context.resources.getDimension(R.dimen.update_pager_dot_indicator_spacing)
        val verticalPadding = context.resources.getDimension(R.dimen.update_pager_dot_indicator_vpadding)
        // The dimension resource is a radius, so it is doubled.
        val dotsDiameter = 2 * context.resources.getDimension(R.dimen.update_pager_dot_indicator_radius)

        val dotsInactiveColor = ContextCompat.getDrawable(context, R.drawable.dot_tab_indicator_default)
        val dotsActiveColor = ContextCompat.getDrawable(context, R.drawable.dot_tab_indicator_selected)

        addItemDecoration(
            DotsIndicatorDecoration(
                dotsSpacing,
                verticalPadding,
                dotsDiameter,
                dotsInactiveColor,
                dotsActiveColor
            )
        )
    }

    private fun onRaidType(raidTypes: RaidTypes) {

        val newRaidTypes = RaidTypesToUi()(raidTypes)

        pageAdapter.submitList(newRaidTypes.pages)
        with(binding) {
            with(newRaidTypes.button) {
                raidTypeButton.setText(text)
                raidTypeButton.setButtonStyle(styleAttr)
            }
            // The guard ends the loop: after a swipe the echoed index already matches, while after
            // a tap the pager moves and onPageSelected writes the same index back once.
            if (raidTypePager.currentItem != raidTypes.selectedIndex) {
                raidTypePager.setCurrentItem(raidTypes.selectedIndex)
            }
        }
    }
}

/*
 * Drives the Wi-Fi connection help screen from WifiHelpConnectViewModel. The init block wires the
 * pager adapter, page-change callback and both button clicks to view-model calls, then observes
 * connectionPage. Each emitted page is mapped to UI values that set the title, description, main
 * button and pager images, with dot indicators added only for lists of more than one page. The
 * binding resolves through HelpWifiConnectBindingDelegate, so containerView must be non-null when
 * the holder is constructed.
 */
package common.presentation.pairing.help.wifi.connect.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import common.presentation.pairing.help.wifi.connect.mapper.WifiHelpPageToUi
import common.presentation.pairing.help.wifi.connect.model.WifiHelpPage
import common.presentation.pairing.help.wifi.connect.viewmodel.WifiHelpConnectViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.view.list.decorator.DotsIndicatorDecoration
import fr.evlevel.presentation.databinding.HelpWifiConnectBinding

class WifiHelpConnectViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: WifiHelpConnectViewModel,
) : LayoutContainer {

    private val binding: HelpWifiConnectBinding by HelpWifiConnectBindingDelegate

    init {
        with(binding) {
            val pagerAdapter = WifiHelpConnectPagerAdapter()
            boxConnectImageViewPager.adapter = pagerAdapter
            // Every selected page position, whether from a swipe or from setCurrentItem in
            // refresh, is forwarded to onPagerPageChanged.
            boxConnectImageViewPager.registerOnPageChangeCallback(
                initPageChangeCallback(viewModel)
            )
            // ViewPager2 hosts its pages in an inner RecyclerView as its first child; the type
            // check leaves overscroll untouched if that child is something else.
            val recyclerView = boxConnectImageViewPager.getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            }

            boxConnectAlreadyConnectedButton.setOnClickListener {
                viewModel.onAlreadyConnectedButtonClicked()
            }
            boxConnectMainButton.setOnClickListener { viewModel.onMainButtonClicked() }
        }
        // Observation starts only after the adapter is set, because refresh casts the pager's
        // adapter to WifiHelpConnectPagerAdapter.
        viewModel.connectionPage.observe(owner, ::refresh)
    }

    private fun initPageChangeCallback(viewModel: WifiHelpConnectViewModel) =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPagerPageChanged(position)
            }
        }

    private fun refresh(page: WifiHelpPage) {
        with(binding) {
            val ui = WifiHelpPageToUi().invoke(page)

            boxConnectTitle.setText(ui.title)
            boxConnectDesc.textOrGone(ui.desc)

            // A null mainButton hides the button and a non-null one shows it with that text;
            // mainButtonStyle is applied in both cases.
            ui.mainButton.apply {
                when (this) {
                    null -> {
                        boxConnectMainButton.isVisible = false
                    }
                    else -> {
                        boxConnectMainButton.isVisible = true
                        boxConnectMainButton.setText(this)
                    }
                }
                boxConnectMainButton.setButtonStyle(ui.mainButtonStyle)
            }

            binding.boxConnectImageViewPager.apply {
                val pagerAdapter = adapter as WifiHelpConnectPagerAdapter

                // The decoration update runs in the commit callback, so it sees the new list:
                // three images add the dots once, and a later single-image list removes them.
                pagerAdapter.submitList(ui.imageContainer) {
                    addOrRemovePagerDotIndicatorDecorationIfNeeded(ui.imageContainer.size)
                }

                // Only Lcd.Other pages move the pager, with a smooth scroll, and the resulting
                // onPageSelected reports that index back to the view model.
                if (page is WifiHelpPage.Lcd.Other) {
                    setCurrentItem(page.selectedPageIndex, true)
                }
            }
        }
    }

    // Dots are only shown when there is more than one page
    private fun ViewPager2.addOrRemovePagerDotIndicatorDecorationIfNeeded(pageCount: Int) {
        // The count check keeps repeated refreshes from stacking the dots, and removal takes index
        // 0, where this method's decoration sits when it is the only one.
        if (itemDecorationCount == 0 && pageCount > 1) {
            // The third argument is the dot diameter, twice the configured radius.
            addItemDecoration(
                DotsIndicatorDecoration(
                    context.resources.getDimension(R.dimen.update_pager_dot_indicator_spacing),
                    context.resources.getDimension(R.dimen.size_48dp),
                    2 * context.resources.getDimension(R.dimen.update_pager_dot_indicator_radius),
                    context.getDrawable(R.drawable.dot_tab_indicator_default),
                    context.getDrawable(R.drawable.dot_tab_indicator_selected),
                )
            )
        } else if (itemDecorationCount > 0 && pageCount <= 1) {
            removeItemDecorationAt(0)
        }
    }
}

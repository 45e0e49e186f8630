/*
 * Connects an advice screen's ViewPager2 to an AdviceViewModel so the pager and the model's
 * currentIndex stay in step both ways. On construction it loads the pages into an
 * AdvicePagerAdapter, and adds the dot indicator and overscroll only when there is more than one
 * page. Swipes reach currentIndex through the page-change callback, and changes to currentIndex
 * move the pager. The action button advances the index, or sets the model's quit value on the last
 * page, and its text and style switch to the end variant there.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import fr.evlevel.lib.ui.components.advice.viewmodel.AdviceViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.view.list.decorator.DotsIndicatorDecoration

import androidx.core.content.res.ResourcesCompat

internal class AdviceViewHolder(
    override val containerView: View,
    val adviceUi: AdviceUi,
    owner: LifecycleOwner,
    val viewModel: AdviceViewModel
) : LayoutContainer {
    /**
     * Each read goes through the delegate, but the binding is cached in the view tag, so repeated
     * reads return one instance.
     */
    private val binding by AdviceBindingDelegate

    /**
     * Built once per holder, so the object removed later is the same object that was added. Dot
     * diameter is twice the radius dimension.
     */
    private val decorator by lazy {
        val context = requireContext()

        DotsIndicatorDecoration(
            context.resources.getDimension(R.dimen.dot_indicator_spacing),
            context.resources.getDimension(R.dimen.size_48dp),
            2 * context.resources.getDimension(R.dimen.dot_indicator_radius),
            ResourcesCompat.getDrawable(
                context.resources, R.drawable.dot_tab_indicator_default, context.theme
            ),
            ResourcesCompat.getDrawable(
                context.resources, R.drawable.dot_tab_indicator_selected, context.theme
            )
        )
    }

    private val changeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setAdviceButton(position, adviceUi)
                // Only push the new position when an index is already set and it differs
                val currentIndex = viewModel.currentIndex
                val value = currentIndex.value
                // Writing only when the value differs stops a loop. When the observer below moves
                // the pager to 2, onPageSelected(2) sees 2 already stored and leaves it alone.
                // While currentIndex holds no value, swipes never set it.
                if (value != null && value != position) {
                    currentIndex.value = position
                }
            }
        }
    }

    /**
     * The adapter and callback are attached before the list is submitted, so the initial page
     * selection is reported too.
     */
    init {
        val adviceAdapter = AdvicePagerAdapter()

        with(binding) {
            adviceViewPager.also { viewPager ->
                viewPager.adapter = adviceAdapter
                viewPager.registerOnPageChangeCallback(changeCallback)
            }
        }
        with(binding) {
            // Advices
            adviceAdapter.submitList(adviceUi.pages)
            // The button is set from adviceUi.currentIndex, because the view model's index may not
            // have arrived yet.
            setAdviceButton(adviceUi.currentIndex, adviceUi)
            val pagesSize = adviceUi.pages.size

            // Indicator
            adviceViewPager.run {
                // Example: 3 pages with no decoration adds the dots, and 1 page with one
                // decoration removes them. With 0 pages neither branch runs.
                if (itemDecorationCount == 0 && pagesSize > 1) {
                    addItemDecoration(decorator)
                } else if (itemDecorationCount == 1 && pagesSize == 1) {
                    removeItemDecoration(decorator)
                }

                // Overscroll only when there are several pages
                if (pagesSize > 1) {
                    (getChildAt(0) as? RecyclerView)?.run { overScrollMode = View.OVER_SCROLL_ALWAYS }
                } else if (pagesSize == 1) {
                    (getChildAt(0) as? RecyclerView)?.run { overScrollMode = View.OVER_SCROLL_NEVER }
                }
            }

            with(viewModel) {
                // The two observers differ in one way: this one jumps with smoothScroll false,
                // while the plain setCurrentItem below animates.
                currentIndex.observeOnce(owner) {
                    adviceViewPager.setCurrentItem(it, false)
                }
                currentIndex.observe(owner) {
                    adviceViewPager.setCurrentItem(it)
                }
            }

            adviceButton.setOnClickListener {
                // Go to the next page, or quit when already on the last one
                val currentIndex = viewModel.currentIndex
                // Example with size 3: a value of 1 becomes 2. A value of 2 fails the check
                // against 2 and sets quit instead. A null value also falls through to quit.
                currentIndex.value
                    ?.takeIf { it < viewModel.size - 1 }
                    ?.let { currentIndex.value = it + 1 }
                    ?: run { viewModel.quit.value = Unit }
            }
        }
    }

    /**
     * The name pagesSize actually holds the last index. With 4 pages, index 3 shows the end text
     * and style, and any other index shows next. With no pages it is -1, so next is always chosen.
     */
    fun setAdviceButton(index: Int, adviceUi: AdviceUi) {
        with(binding) {
            val pagesSize = adviceUi.pages.size - 1
            val button = adviceUi.button
            val (textId, styleId) = if (index == pagesSize) {
                button.endButton to button.endStyleAttr
            } else {
                button.nextButton to button.nextStyleAttr
            }

            adviceButton.run {
                setText(textId)
                setButtonStyle(styleId)
            }
        }
    }
}

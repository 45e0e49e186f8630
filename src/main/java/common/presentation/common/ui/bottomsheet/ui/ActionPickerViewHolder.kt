/*
 * Binds an action-picker bottom sheet view to its view model and re-renders it each time the view
 * model's actions emit. Each ActionPickerUi picks one of two title layouts. Its actions are split
 * by ActionListItemMapper into main items, shown through a flow wrapper, and secondary items,
 * shown in a divided list. It also sets the sheet expanded or collapsed. Item taps, the close
 * button and the sheet's own expanded or collapsed transitions all report back to the view model,
 * so sheet state and view-model state drive each other.
 */
package common.presentation.common.ui.bottomsheet.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.presentation.common.ui.bottomsheet.mapper.ActionListItemMapper
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItem
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import common.presentation.common.ui.bottomsheet.viewmodel.ActionPickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.view.list.FlowAdapterWrapper
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.ActionPickerBottomSheetBinding

/**
 * All wiring happens in init, so a new instance must be built for each container view. Only the
 * binding is cached on the view through its tag.
 */
internal class ActionPickerViewHolder(
    override val containerView: View,
    private val behavior: BottomSheetBehavior<*>,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: ActionPickerViewModel,
) : LayoutContainer {
    /**
     * Holds both title layouts, so showActions can switch between them by visibility alone.
     */
    private val titleViewHolder: ActionPickerTitleViewHolder
    /**
     * These are lateinit only because they are assigned in init after the local onAction function
     * is declared; both are always set before init ends.
     */
    private lateinit var mainActionPickerAdapter: ActionPickerAdapter
    private lateinit var secondaryActionPickerAdapter: ActionPickerAdapter

    // Reuses the binding cached on the view when there is one.
    private val binding: ActionPickerBottomSheetBinding =
        containerView.getTag(R.id.view_binding) as? ActionPickerBottomSheetBinding
            ?: ActionPickerBottomSheetBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }

    init {
        titleViewHolder = binding.run {
            ActionPickerTitleViewHolder(actionPickerTitle, actionPickerTitleWithIcon)
        }

        // Shared by both adapters. Only the action's type reaches the view model; the tapped view
        // is ignored.
        fun onAction(v: View, item: ActionPickerListItem) {
            viewModel.onAction(item.action.type)
        }

        // Main actions are rendered by FlowAdapterWrapper, which places the adapter's item views
        // into actionPickerMainButtons inside actionPickerContainer.
        mainActionPickerAdapter = ActionPickerAdapter(::onAction).also {
            FlowAdapterWrapper<RecyclerView.ViewHolder>(
                binding.actionPickerMainButtons,
                binding.actionPickerContainer,
                it,
            )
        }
        secondaryActionPickerAdapter = ActionPickerAdapter(::onAction).also {
            binding.actionPickerSecondaryList.run {
                addItemDecoration(
                    DividerItemDecorationSpacing(context, null).apply {
                        // The non-null assertion throws at construction if the divider drawable
                        // cannot be loaded.
                        setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
                        setSpacing(
                            context.resources.getDimension(R.dimen.list_divider_margins)
                                .toInt()
                        )
                        decorateFooter = false
                    }
                )
                adapter = it
            }
        }

        // showActions runs on every emission while lifecycleOwner is at least started, and it
        // rebuilds all title, list and sheet state each time.
        viewModel.actions.observe(lifecycleOwner, ::showActions)

        binding.actionPickerClose.setOnClickListener {
            viewModel.onClose()
        }

        binding.run {
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                // Only fully expanded and fully collapsed are forwarded. Dragging, settling and
                // hidden states leave the view model unchanged.
                override fun onStateChanged(view: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            viewModel.onToggleDisplay(true)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            viewModel.onToggleDisplay(false)
                        }
                    }
                }
            })
        }
    }

    private fun showActions(ui: ActionPickerUi) {
        when (ui.titleMode) {
            ActionPickerUi.TitleMode.PLAIN -> {
                titleViewHolder.titleBinding.actionPickerTitle.text = ui.name
                titleViewHolder.run {
                    titleBinding.rootView.visibility = View.VISIBLE
                    titleWithIconBinding.rootView.visibility = View.GONE
                }
            }
            ActionPickerUi.TitleMode.WITH_ICON -> {
                titleViewHolder.titleWithIconBinding.run {
                    actionPickerIcon.run {
                        // A null icon hides the view. Later lines also clear its background, tints
                        // and image, so a recycled icon from an earlier emission does not linger.
                        visibility = if (ui.icon == null) View.GONE else View.VISIBLE
                        background = ui.icon?.background?.let(context::getDrawable)
                        backgroundTintList = ui.icon?.backgroundTint
                        imageTintList = ui.icon?.tint?.let { context.resolveColorStateList(it) }
                        ui.icon.let { icon ->
                            when (icon) {
                                is ActionPickerUi.Icon.Custom -> Unit
                                is ActionPickerUi.Icon.Resource -> setImageResource(icon.resId)
                                is ActionPickerUi.Icon.Uri -> setImageURI(icon.uri)
                                null -> setImageDrawable(null)
                            }
                        }
                    }
                    actionPickerTitle.text = ui.name
                    actionPickerSubtitle.run {
                        textOrGone(ui.subtitle)
                        setCompoundDrawablesWithIntrinsicBounds(ui.subtitleIcon?.let(context::getDrawable), null, null, null)
                    }
                }
                titleViewHolder.run {
                    titleBinding.rootView.visibility = View.GONE
                    titleWithIconBinding.rootView.visibility = View.VISIBLE
                }
            }
        }

        // The mapper decides from showAllActions and maxMainActionCount which items count as main
        // and which as secondary. Any item whose view type is not SECONDARY is treated as main.
        val actionItems = ActionListItemMapper(ui.showAllActions, ui.maxMainActionCount).invoke(ui.actions)
        val mainActions = actionItems.filterNot { it.viewType == ActionPickerListItem.ViewType.SECONDARY }
        val secondaryActions = actionItems.filter { it.viewType == ActionPickerListItem.ViewType.SECONDARY }
        mainActionPickerAdapter.submitList(mainActions) {
            // Runs only after the main list is committed and the view has been laid out, so both
            // top offsets are measured values. The collapsed peek height is the divider's top plus
            // the scrolling content's top.
            binding.rootView.doOnLayout { binding.run { behavior.peekHeight = actionPickerMainBottomDivider.rootView.top + actionPickerScrollingContent.top } }
        }
        binding.run {
            actionPickerMainButtons.visibility = if (mainActions.isNotEmpty()) View.VISIBLE else View.GONE
            secondaryActionPickerAdapter.submitList(secondaryActions)
            // INVISIBLE rather than GONE keeps the empty list's layout space. The same applies to
            // the divider on the next line.
            actionPickerSecondaryList.visibility = if (secondaryActions.isEmpty()) View.INVISIBLE else View.VISIBLE
            // The divider shows only when both groups have items. For example, three main and zero
            // secondary actions hide it.
            actionPickerMainBottomDivider.rootView.visibility = if (mainActions.isNotEmpty() && secondaryActions.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }

        // A resulting state change comes back through the callback registered in init as an
        // onToggleDisplay call.
        behavior.state = if (ui.showAllActions) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }
}

/*
 * Shows a picker screen state in a RecyclerView with a validation button. The constructor connects
 * the list to an adapter and a divider decoration, wires the button to the view model and
 * subscribes to the view model's picker state. Each new PickerUi is flattened into one list of
 * items: message, notice, then choices grouped under section headers. Each choice gets a selection
 * state and is submitted to the adapter, so the list always reflects the latest state.
 */
package fr.evlevel.lib.ui.components.picker.ui

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.picker.model.PickerChoice
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.components.picker.model.PickerListItem
import fr.evlevel.lib.ui.components.picker.model.PickerMessageItem
import fr.evlevel.lib.ui.components.picker.model.PickerNoticeItem
import fr.evlevel.lib.ui.components.picker.model.PickerSectionItem
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.components.picker.viewmodel.PickerViewModel
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing

open class PickerViewHolder(
    pickerList: RecyclerView,
    val validationButton: DynamicStyleButton,
    owner: LifecycleOwner,
    viewModel: PickerViewModel,
    adapter: ItemListAdapter<PickerListItem>?
) {
    /**
     * If no adapter is passed, a PickerAdapter is built that forwards clicks on choice items to
     * the view model and ignores clicks on every other item type. A caller-supplied adapter must
     * handle clicks itself.
     */
    val adapter: ItemListAdapter<PickerListItem> = adapter?: PickerAdapter { _, item ->
        when(item) {
            is PickerChoiceItem -> viewModel.onItemClicked(item)
            else -> {}
        }
    }

    /**
     * Subclasses override this to support other PickerChoice types. By default only PickerChoiceUi
     * is accepted, and any other type throws, which aborts the whole list rebuild in onPicker.
     */
    open fun createChoiceItem(
        index: Int,
        choice: PickerChoice,
        state: PickerChoiceItem.SelectState
    ): PickerListItem = when(choice) {
        is PickerChoiceUi -> PickerChoiceItem(index, choice, state)
        else -> throw IllegalArgumentException("Unsupported choice type ${choice.javaClass.name}")
    }

    init {
        pickerList.adapter = this.adapter
        // View types drawn without a divider
        val noDecorationViewTypes = intArrayOf(3)
        pickerList.addItemDecoration(
            DividerItemDecorationSpacing(
                pickerList.context,
                noDecorationViewTypes
            ).apply {
                // If the drawable cannot be resolved, the decoration keeps its own default
                // divider.
                ContextCompat.getDrawable(
                    pickerList.context,
                    R.drawable.list_divider
                )?.let {
                    setDrawable(it)
                }
            }
        )
        // Disable change animations on item updates.
        (pickerList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        validationButton.setOnClickListener {
            viewModel.validate(true)
        }

        // The observer is registered last, so the adapter, decoration and button listener are
        // already set when the first picker state is handled.
        viewModel.picker.observe(owner, ::onPicker)
    }

    @Suppress("NAME_SHADOWING")
    private fun onPicker(picker: PickerUi) {
        var index = 0

        // With no validateButton resource, the button is hidden and its text is set to null.
        validationButton.isVisible = picker.validateButton != null
        validationButton.setText(picker.validateButton?.let { validationButton.context.getString(it) })

        buildList {
            picker.message?.let {
                add(PickerMessageItem(it))
            }

            picker.notice?.let {
                add(PickerNoticeItem(it.message))
            }

            picker.choices?.also { choices ->
                addAll(buildList {
                    // The sort is stable and puts choices with a null sectionIndex first, so
                    // unsectioned choices appear before any section. Grouping then keeps that
                    // order.
                    choices.sortedBy { choice ->
                        choice.sectionIndex
                    }.groupBy { choice ->
                        choice.sectionIndex
                    }.forEach { (si, choices) ->
                        if (si != null) {
                            // If the index has no matching entry in sections, no header is added,
                            // but the group's choices are still listed.
                            picker.sections?.get(si)?.also { section ->
                                add(PickerSectionItem(section.title))
                                section.description?.also {
                                    add(PickerMessageItem(it))
                                }
                            }
                        }

                        choices.forEach { choice ->
                            val itemState = (
                                picker.selectedIndexes?.takeIf {
                                    picker.isCheckable
                                }?.let { selectedIndexes ->
                                    val selectedMultiCount = selectedIndexes.size
                                    // index counts choices in display order, not in the input
                                    // order. For example, in a single-selection picker with
                                    // selectedIndexes [0, 2], choice 2 becomes
                                    // SELECTED_MULTI_DISABLED and choice 1 becomes UNSELECTED.
                                    if (selectedMultiCount > 1 && selectedIndexes.contains(index) && !picker.hasMultiSelection) {
                                        PickerChoiceItem.SelectState.SELECTED_MULTI_DISABLED
                                    } else if (selectedIndexes.contains(index)) {
                                        if (picker.hasMultiSelection) {
                                            PickerChoiceItem.SelectState.SELECTED_MULTI
                                        } else {
                                            PickerChoiceItem.SelectState.SELECTED
                                        }
                                    } else {
                                        if (picker.hasMultiSelection) {
                                            PickerChoiceItem.SelectState.UNSELECTED_MULTI
                                        } else {
                                            PickerChoiceItem.SelectState.UNSELECTED
                                        }
                                    }
                                }
                                ?: PickerChoiceItem.SelectState.NONE
                            )
                            // The post-increment gives each choice the current count, then
                            // advances it for the next choice across all sections.
                            add(createChoiceItem(index++, choice, itemState))
                        }
                    }
                })
            }
        }.also {
            // The adapter receives the fully built list in one call, replacing the previous one.
            adapter.submitList(it)
        }
    }
}

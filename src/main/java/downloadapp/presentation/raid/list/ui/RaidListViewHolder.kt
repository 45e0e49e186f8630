/*
 * Turns the raid collection published by the view model into the raid list screen. The view
 * model's clicks (help, add, stop/start, details) are wired in the constructor. The constructor
 * then starts observing the view model's raid list with the given lifecycle owner. Each emission
 * is mapped into UI items carrying text, theme-attribute colours and button resources. The
 * emission then switches between the empty-advice view and the list.
 */
package downloadapp.presentation.raid.list.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.common.mapper.RaidTypeToUi
import downloadapp.presentation.raid.common.mapper.RaidSyncStateToText
import downloadapp.presentation.raid.common.mapper.StateTextMapper
import downloadapp.presentation.raid.common.model.Raid
import downloadapp.presentation.raid.common.model.RaidStateUi
import downloadapp.presentation.raid.list.model.RaidItem
import downloadapp.presentation.raid.list.model.RaidListUi
import downloadapp.presentation.raid.list.viewmodel.RaidListViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.RaidListFragmentBinding

internal class RaidListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: RaidListViewModel
) : LayoutContainer {
    private val binding by viewBinding<RaidListFragmentBinding>()

    /**
     * The callback dispatches on the clicked view's id. Any other id is ignored. The stop button
     * id also serves as the start button for stopped raids, so the view model receives the same
     * call for both.
     */
    private val raidAdapter = RaidAdapter { view, item ->
        when (view.id) {
            R.id.raid_stop_button -> viewModel.onStopButtonClicked(item.id)
            R.id.raid_details_button -> viewModel.onDetailsButtonClicked(item.id)
        }
    }

    init {
        with(binding) {
            // In the empty state only the help and validate actions stay usable.
            with(raidEmptyView.raidAdviceCancelButton) {
                visibility = View.GONE
            }
            with(raidEmptyView.raidAdviceHelpButton) {
                setOnClickListener { viewModel.onHelpButtonClicked() }
            }
            with(raidEmptyView.raidAdviceValidateButton) {
                // The validate button and the add button below trigger the same view model action.
                setOnClickListener { viewModel.onAddButtonClicked() }
            }
            raidAddButton.setOnClickListener { viewModel.onAddButtonClicked() }

            // The adapter is attached before observing starts, so an emission delivered straight
            // away already has an adapter to receive its items.
            raidList.adapter = raidAdapter
        }
        viewModel.raidList.observe(owner, ::onRaidList)
    }

    private fun onRaidList(list: Collection<Raid>) {
        // An empty collection maps straight to the empty state. The mappers below are only built
        // when there are raids to show.
        val listUi = if (list.isEmpty()) {
            RaidListUi.Empty
        } else {
            val stateTextMapper = StateTextMapper()
            val sizeToUiMapper = SizeToUiMapper(true, 3)
            val raidSyncStateToText = RaidSyncStateToText()
            // mapTo keeps the collection's iteration order, which becomes the order of rows in the
            // list.
            RaidListUi.List(list.mapTo(ArrayList()) { raid ->
                with(raid) {
                    RaidItem(
                        id = id,
                        name = raid.name,
                        diskCount = diskCount.toString(),
                        status = with(state) {
                            // The colours are theme attribute ids, not colour values. Each state
                            // gets a matching background/foreground pair: Active gives ok, Error
                            // gives error, Stopped gives warning. The when blocks cover every
                            // state without an else.
                            RaidStateUi(
                                text = stateTextMapper(state),
                                backgroundColor = when (state) {
                                    is Raid.State.Active -> R.attr.colorOk
                                    is Raid.State.Error -> R.attr.colorError
                                    is Raid.State.Stopped -> R.attr.colorWarning
                                },
                                textColor = when (state) {
                                    is Raid.State.Active -> R.attr.colorOnOk
                                    is Raid.State.Error -> R.attr.colorOnError
                                    is Raid.State.Stopped -> R.attr.colorOnWarning
                                }
                            )
                        },
                        size = sizeToUiMapper(totalSize),
                        type = RaidTypeToUi()(raidType),
                        syncStatus = with(syncState) {
                            RaidItem.SyncState(
                                textColor = when (this) {
                                    // Idle is matched by equality and Busy by type. A busy sync
                                    // shows its text in the warning colour.
                                    Raid.SyncState.Idle -> R.attr.colorOnBackground
                                    is Raid.SyncState.Busy -> R.attr.colorWarning
                                },
                                text = raidSyncStateToText(this)
                            )
                        },
                        stopButton = with(state) {
                            // Active and Error raids both get the stop label with a pause icon.
                            // Stopped raids get the start label with a play icon.
                            RaidItem.Button(
                                text = when (this) {
                                    is Raid.State.Active, is Raid.State.Error -> R.string.raid_list_item_stop_button
                                    is Raid.State.Stopped -> R.string.raid_list_item_start_button
                                },
                                icon = when (this) {
                                    is Raid.State.Active, is Raid.State.Error -> R.drawable.ic_pause
                                    is Raid.State.Stopped -> R.drawable.ic_play
                                }
                            )
                        },
                    )
                }
            })
        }

        // In the empty case the adapter is not updated, so it keeps its previous items while
        // hidden.
        if (listUi == RaidListUi.Empty) {
            binding.raidEmptyView.root.isVisible = true
            binding.raidListView.isVisible = false
            return
        }

        // Showing the list and hiding the advice view happen before submitList.
        if (listUi is RaidListUi.List) {
            val listItems = listUi.items
            binding.raidEmptyView.root.isVisible = false
            binding.raidListView.isVisible = true
            raidAdapter.submitList(listItems)
        }
    }
}

/*
 * Base holder that wires the shared partitions screen: list, divider, adapter and validate button.
 * Subclasses supply a mapper from their partition type to screen state, plus click callbacks. Each
 * onPartitions call maps the data and refreshes the list and the texts together.
 */
package downloadapp.presentation.onboarding.common.ui

import android.view.View

import androidx.core.content.ContextCompat

import downloadapp.presentation.file.common.model.PartitionHolder
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem
import downloadapp.presentation.onboarding.common.model.PartitionsUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.OnboardingPartitionsFragmentBinding

abstract class PartitionsViewHolderBase<T : PartitionHolder>(
    override val containerView: View
) : LayoutContainer {

    /**
     * Read through the delegate, so every access after the first reuses the binding cached on
     * containerView.
     */
    protected val binding: OnboardingPartitionsFragmentBinding by PartitionsViewBindingDelegate

    abstract val uiMapper: (Collection<T>) -> PartitionsUi

    abstract val onPartitionClicked: (partitionId: Long) -> Unit

    abstract val onValidateButtonClicked: () -> Unit

    /**
     * Only partition rows forward their id; clicks on any other item type are ignored.
     */
    protected val partitionsAdapter: PartitionsAdapter = PartitionsAdapter { _, item ->
        when (item) {
            is OnboardingPartitionItem -> onPartitionClicked(item.id)
            else -> Unit
        }
    }

    /**
     * The abstract callbacks are read only inside listeners, never during this block. Reading them
     * here would see the subclass overrides before the subclass has set them.
     */
    init {

        with(binding) {

            /* Configure the partitions list
             */

            onboardingPartitionsList.run {

                setChangeAnimationsEnabled()

                // The decoration gets the section header view type's ordinal along with the
                // context.
                addItemDecoration(
                    DividerItemDecorationSpacing(
                        context,
                        intArrayOf(AbstractListItem.ViewType.SECTION_HEADER.ordinal)
                    ).apply {
                        // This throws if the divider drawable cannot be resolved.
                        setDrawable(
                            ContextCompat.getDrawable(context, R.drawable.list_divider)!!
                        )
                    }
                )

                adapter = partitionsAdapter
            }

            /* Configure the validate button
             */

            onboardingPartitionsValidate.setOnClickListener {
                onValidateButtonClicked()
            }
        }
    }

    /**
     * Maps the whole collection once, then updates the list and every text from that single
     * result, so they never show different states.
     */
    fun onPartitions(partitions: Collection<T>) {

        uiMapper(partitions).let { ui ->

            partitionsAdapter.submitList(ui.items)

            with(binding) {

                onboardingPartitionsTitle.setText(ui.title)

                onboardingPartitionsDescription.setText(ui.description)

                onboardingPartitionsValidate.run {
                    // The button is enabled or disabled from the mapped state on every update, not
                    // just set once.
                    isEnabled = ui.isValidateEnabled
                    setText(ui.validateButtonText)
                }
            }
        }
    }
}

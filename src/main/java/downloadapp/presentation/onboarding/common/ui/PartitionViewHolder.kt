/*
 * Binds one partition row model to its cached view binding. A warning changes the row: the check
 * mark is hidden and the row disabled. The check mark also stays hidden when the checked state is
 * null; otherwise it is shown with the selection type's background.
 */
package downloadapp.presentation.onboarding.common.ui

import android.view.View

import androidx.core.view.isVisible

import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.OnboardingPartitionItemBinding

class PartitionViewHolder(view: View) :
    ItemViewHolder<OnboardingPartitionItem>(view) {

    override fun bind(model: OnboardingPartitionItem, onAction: ((View, OnboardingPartitionItem) -> Unit)?) {
        // Binding fails with IllegalArgumentException when the holder has no container view.
        val view = containerView
            ?: throw IllegalArgumentException("Trying to get ${OnboardingPartitionItemBinding::class.java} bindings for a null view")
        // The binding is cached in the view's tag
        val binding = view.getTag(R.id.view_binding) as? OnboardingPartitionItemBinding
            ?: OnboardingPartitionItemBinding.bind(view).also { view.setTag(R.id.view_binding, it) }
        // Each view is bound only once; a recycled view reuses the binding stored under
        // R.id.view_binding.
        binding.run {
            partitionName.textOrGone(model.name)
            partitionFstype.textOrGone(model.info)
            partitionIcon.setImageResource(model.icon)
            partitionWarning.textOrGone(model.warning)
            val isChecked = model.isChecked
            partitionCheck.also {
                // A null state leaves the previous value in place, but the check is then hidden by
                // the next rule.
                if (isChecked != null) {
                    it.isChecked = isChecked
                }
                // Example: warning set and checked true gives hidden; no warning and checked false
                // gives visible but unticked.
                it.isVisible = model.warning == null && isChecked != null
                it.setBackgroundResource(
                    when (model.selectionType) {
                        OnboardingPartitionItem.SelectionType.MULTI -> R.drawable.radio_multi_tick_bg_selector
                        OnboardingPartitionItem.SelectionType.SINGLE -> R.drawable.radio_tick_bg_selector
                    }
                )
            }
            // The row is disabled exactly when a warning is present.
            val hasNoWarning = model.warning == null
            root.run {
                isEnabled = hasNoWarning
                // Without a callback no listener is set, so rows stay non-interactive from this
                // holder.
                if (onAction != null) {
                    setOnClickListener { onAction(it, model) }
                }
            }
        }
    }
}

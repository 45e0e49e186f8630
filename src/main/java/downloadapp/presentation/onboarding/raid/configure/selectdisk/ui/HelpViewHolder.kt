/*
 * Binds a RAID type picker help row so that a tap on its help text passes the row's item to the
 * list's click listener.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.RaidTypePickerHelpItemBinding

internal class HelpViewHolder(
    view: View,
) : ItemViewHolder<Any>(view) {

    override fun bind(item: Any, clickListener: ((View, Any) -> Unit)?) {
        // Any item other than a RaidTypePickerHelpItem fails here with a ClassCastException.
        val helpItem = item as RaidTypePickerHelpItem
        val view = containerView
            ?: throw IllegalArgumentException("Trying to get ${RaidTypePickerHelpItemBinding::class.java} bindings for a null view")

        // The binding is cached in the view's tag; it is created reflectively on first use.
        val binding = view.getTag(R.id.view_binding) as? RaidTypePickerHelpItemBinding
            ?: (RaidTypePickerHelpItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as RaidTypePickerHelpItemBinding)
                .also { view.setTag(R.id.view_binding, it) }

        // The listener is optional, and with none set a tap does nothing.
        binding.helpText.setOnClickListener { clickListener?.invoke(it, helpItem) }
    }
}

/*
 * Wires the libraries list. On construction it installs an adapter and divider decoration on the
 * RecyclerView, then observes the view model's dependencies and resubmits the rows on every
 * emission. The observer reaches the adapter through the holder's binding.
 */
package downloadapp.presentation.more.libraries.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import downloadapp.presentation.more.libraries.model.Dependency
import downloadapp.presentation.more.libraries.viewmodel.LibrariesViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.MoreFragmentBinding

class LibrariesViewHolder constructor(
    override val containerView: View,
    viewModel: LibrariesViewModel,
    lifecycleOwner: LifecycleOwner
) : LayoutContainer {

    val binding: MoreFragmentBinding by MoreFragmentBindingDelegate

    init {
        // Setting up RecyclerView adapter
        val moreMenuAdapter = AbstractListItemAdapter<AbstractListItem>()
        // Must come before the observe call below, since the observer casts this adapter back on
        // each change.
        binding.moreItemList.adapter = moreMenuAdapter
        binding.moreItemList.addItemDecoration(DividerItemDecorationSpacing(binding.moreItemList.context, null).apply {
            // The non-null assertion throws if the divider drawable cannot be resolved, which
            // fails the screen setup.
            setDrawable(
                ContextCompat.getDrawable(
                    binding.moreItemList.context,
                    R.drawable.list_divider
                )!!
            )
        })

        // Observing data
        viewModel.dependencies.observe(lifecycleOwner, DependencyListObserver(this))
    }

    private class DependencyListObserver(private val holder: LibrariesViewHolder) :
        Observer<List<Dependency>> {
        /**
         * Each dependency becomes one row, titled with its name and described by its license
         * label; an empty list clears all rows.
         */
        override fun onChanged(value: List<Dependency>) {
            (holder.binding.moreItemList.adapter as AbstractListItemAdapter<AbstractListItem>).submitList(
                value.map { LibraryItem(it.name, it.license.licenseLabel) }
            )
        }
    }
}

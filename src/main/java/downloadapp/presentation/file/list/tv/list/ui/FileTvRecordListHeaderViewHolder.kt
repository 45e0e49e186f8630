/*
 * Connects the view model to the banner adapter: taps call onMoreInfo, and each tvRecords emission
 * is mapped and submitted as the whole list.
 */
package downloadapp.presentation.file.list.tv.list.ui

import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.tv.list.mapper.TvRecordUiToListMapper
import downloadapp.presentation.file.list.tv.list.viewModel.FileTvRecordListViewModel

class FileTvRecordListHeaderViewHolder(
    owner: LifecycleOwner,
    val viewModel: FileTvRecordListViewModel,
) {

    /**
     * Declared before init, so the adapter exists before the observer below can submit to it.
     */
    val adapter = FileTvRecordAdapter { _, _ ->
        viewModel.onMoreInfo()
    }

    init {
        viewModel.tvRecords.observe(owner) {
            val listItem = TvRecordUiToListMapper(it)
            // When the mapper returns null, an empty list is submitted and the banner disappears.
            adapter.submitList(listOfNotNull(listItem))
        }
    }
}

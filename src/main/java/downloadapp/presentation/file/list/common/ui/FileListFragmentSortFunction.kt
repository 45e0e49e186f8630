/*
 * Passes each chosen sort type unchanged to the list view model's sort handler.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.common.model.FileSortType
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel

class FileListFragmentSortFunction(private val viewModel: FileListViewModel) :
    Function1<FileSortType, Unit> {
    override fun invoke(sortType: FileSortType) {
        viewModel.onSort(sortType)
    }
}

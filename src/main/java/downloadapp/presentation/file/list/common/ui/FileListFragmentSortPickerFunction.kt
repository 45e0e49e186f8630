/*
 * Opens the sort-type picker: it maps each possible sort type to a picker choice, marks the
 * current type as selected, and navigates to the global sort choice destination.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.common.mapper.SortTypeToPickerChoice
import downloadapp.presentation.file.list.common.model.FileSortType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.FilesDirections

class FileListFragmentSortPickerFunction(private val fragment: FileListFragment) :
    Function1<Pair<FileSortType, Array<FileSortType>>, Unit> {
    override fun invoke(data: Pair<FileSortType, Array<FileSortType>>) {
        val context = this.fragment.requireContext()
        val mapper = SortTypeToPickerChoice(context)

        val (currentSortType, possibleSortTypes) = data
        // For example, a current type at position 2 of four possible types gives index 2; a
        // current type missing from the array gives -1 as the selected index.
        val index = possibleSortTypes.indexOf(currentSortType)
        // The choices keep the order of the sort types, so the selected index points at the
        // matching choice.
        val items = possibleSortTypes.map { mapper(it) }
        val picker = PickerUi(
            title = context.getString(R.string.file_sort_type_title),
            message = null,
            choices = items,
            selectedIndex = index
        )
        this.fragment.navigateSafe(
            FilesDirections.actionGlobalSortTypeChoice(picker)
        )
    }
}

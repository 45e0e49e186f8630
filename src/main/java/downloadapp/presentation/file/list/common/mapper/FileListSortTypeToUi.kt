/*
 * Chooses the label and arrow icon for the sort control. Each sort type shares its label with its
 * opposite and differs from it only by the icon.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplaySettingsItem
import downloadapp.presentation.file.list.common.model.FileSortType
import fr.evlevel.download.R

object FileListSortTypeToUi : Function1<FileSortType, FileDisplaySettingsItem.Sort> {
    override fun invoke(sort: FileSortType): FileDisplaySettingsItem.Sort {
        // This when covers every sort type without an else, so a new FileSortType fails to compile
        // until it gets a label and icon here.
        return when (sort) {
            FileSortType.NAME_ASC -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_name,
                icon = R.drawable.ic_sort_down
            )
            FileSortType.NAME_DESC -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_name,
                icon = R.drawable.ic_sort_up
            )
            // Arrow direction does not follow ascending order: newest dates take the up arrow,
            // while ascending names take the down arrow.
            FileSortType.DATE_NEWEST -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_age,
                icon = R.drawable.ic_sort_up
            )
            FileSortType.DATE_OLDEST -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_age,
                icon = R.drawable.ic_sort_down
            )
            FileSortType.SIZE_BIGGEST -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_size,
                icon = R.drawable.ic_sort_down
            )
            FileSortType.SIZE_SMALLEST -> FileDisplaySettingsItem.Sort(
                sortName = R.string.file_sort_type_size,
                icon = R.drawable.ic_sort_up
            )
        }
    }
}

/*
 * Picks the drawable shown for each sort choice, one icon per FileSortType.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileSortType
import fr.evlevel.download.R

class SortTypeToChoiceIcon : (FileSortType) -> Int {
    override fun invoke(type: FileSortType): Int {
        // The when has no else, so a new FileSortType will not compile until it is given an icon
        // here.
        return when (type) {
            FileSortType.NAME_ASC -> R.drawable.sort_type_az
            FileSortType.NAME_DESC -> R.drawable.sort_type_za
            FileSortType.DATE_OLDEST -> R.drawable.sort_type_oldest
            FileSortType.DATE_NEWEST -> R.drawable.sort_type_newest
            FileSortType.SIZE_BIGGEST -> R.drawable.sort_type_biggest
            FileSortType.SIZE_SMALLEST -> R.drawable.sort_type_smallest
        }
    }
}

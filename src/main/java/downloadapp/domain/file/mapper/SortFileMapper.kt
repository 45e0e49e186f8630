/*
 * Sorts a file collection into a new list by a chosen sort type. It picks one of three lazily
 * built comparators and reverses it for the opposite direction.
 */
package downloadapp.domain.file.mapper

import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileSettings
import java.util.Collections

class SortFileMapper : (Collection<File>, FileSettings.SortType) -> List<File> {

    private val nameComparator: Comparator<File> by lazy {
        // Null names sort as empty, so they come first ascending and last for NAME_DESC.
        compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
    }

    private val dateComparator: Comparator<File> by lazy {
        // compareBy puts null values before non-null ones, so the reversed orders put them last.
        compareBy { it.modification }
    }

    private val sizeComparator: Comparator<File> by lazy {
        compareBy { it.size }
    }

    override fun invoke(
        fileList: Collection<File>,
        sortType: FileSettings.SortType,
    ): List<File> {
        val sortComparator = when (sortType) {
            FileSettings.SortType.NAME_ASC -> nameComparator
            FileSettings.SortType.NAME_DESC -> Collections.reverseOrder(nameComparator)
            FileSettings.SortType.DATE_OLDEST -> dateComparator
            FileSettings.SortType.DATE_NEWEST -> Collections.reverseOrder(dateComparator)
            FileSettings.SortType.SIZE_BIGGEST -> Collections.reverseOrder(sizeComparator)
            FileSettings.SortType.SIZE_SMALLEST -> sizeComparator
        }
        // sortedWith is stable and leaves the input unchanged, so files that compare equal keep
        // their input order.
        return fileList.sortedWith(sortComparator)
    }
}

/*
 * Sorts file list elements by the chosen sort type. It builds a key comparator per type, reversing
 * it for the descending variants, then wraps it in FileElement's priority decorator before
 * sorting. The result is a new list, and because sortedWith is stable, elements with equal keys
 * keep their input order.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileSortType
import java.util.Collections

class SortFileMapper : (Collection<FileElement>, FileSortType) -> List<FileElement> {

    override fun invoke(fileList: Collection<FileElement>, sortType: FileSortType): List<FileElement> {
        val comparator = when (sortType) {
            // Name sorting ignores case, so "apple" and "Banana" sort A before B.
            FileSortType.NAME_ASC -> compareBy<FileElement, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
            FileSortType.NAME_DESC -> Collections.reverseOrder(
                compareBy<FileElement, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
            )
            // Elements that are neither Physical nor Task take the current time as their key, read
            // again on each comparison, so they sort after every dated element here and before
            // them all in DATE_NEWEST.
            FileSortType.DATE_OLDEST -> compareBy<FileElement> {
                when (it) {
                    is FileElement.Physical -> it.lastChange
                    is FileElement.Task -> it.lastChange
                    else -> System.currentTimeMillis()
                }
            }
            FileSortType.DATE_NEWEST -> Collections.reverseOrder(
                compareBy<FileElement> {
                    when (it) {
                        is FileElement.Physical -> it.lastChange
                        is FileElement.Task -> it.lastChange
                        else -> System.currentTimeMillis()
                    }
                }
            )
            // Folders use their item count and files their byte size as the key; every other
            // element counts as 0, so it comes last here and first in SIZE_SMALLEST.
            FileSortType.SIZE_BIGGEST -> Collections.reverseOrder(
                compareBy<FileElement> {
                    when (it) {
                        is FileElement.Physical.Folder -> it.fileCount.toLong()
                        is FileElement.Physical.File -> it.size
                        else -> 0L
                    }
                }
            )
            FileSortType.SIZE_SMALLEST -> compareBy<FileElement> {
                when (it) {
                    is FileElement.Physical.Folder -> it.fileCount.toLong()
                    is FileElement.Physical.File -> it.size
                    else -> 0L
                }
            }
        }
        // The decorator's own ordering rules are applied around the chosen comparator.
        return fileList.sortedWith(FileElement.PriorityComparatorDecorator(comparator))
    }
}

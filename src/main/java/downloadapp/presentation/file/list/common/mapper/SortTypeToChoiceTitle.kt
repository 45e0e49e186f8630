/*
 * Turns a file sort type into the localized title shown for it in the sort picker, by choosing one
 * string resource for each sort option and resolving it through the held Context.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import downloadapp.presentation.file.list.common.model.FileSortType
import fr.evlevel.download.R

class SortTypeToChoiceTitle(private val context: Context) : Function1<FileSortType, CharSequence> {

    /**
     * The result is a String, narrower than the CharSequence the interface allows. The when has no
     * else branch, so adding a FileSortType constant fails to compile until it gets a title here.
     */
    override fun invoke(type: FileSortType): String =
        when (type) {
            FileSortType.NAME_ASC ->
                R.string.file_sort_type_az
            FileSortType.NAME_DESC ->
                R.string.file_sort_type_za
            FileSortType.DATE_OLDEST ->
                R.string.file_sort_type_oldest
            FileSortType.DATE_NEWEST ->
                R.string.file_sort_type_newest
            FileSortType.SIZE_BIGGEST ->
                R.string.file_sort_type_biggest
            FileSortType.SIZE_SMALLEST ->
                R.string.file_sort_type_smallest
        }
            .let(context::getString)
}

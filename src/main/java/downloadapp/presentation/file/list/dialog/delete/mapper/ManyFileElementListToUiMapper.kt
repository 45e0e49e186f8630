/*
 * Builds the title and description shown when deleting several elements at once. If even one
 * Physical element in the list is shared, both texts switch to their shared variants. Otherwise
 * the description is formatted with the list size.
 */
package downloadapp.presentation.file.list.dialog.delete.mapper

import android.content.Context

import downloadapp.presentation.file.list.common.model.FileElement

import fr.evlevel.download.R

internal class ManyFileElementListToUiMapper(private val context: Context) :
    (List<FileElement>) -> Pair<String, String> {

    override fun invoke(files: List<FileElement>): Pair<String, String> {
        // any stops at the first shared match. An empty list gives false, so it takes the unshared
        // branch with a count of 0.
        val containsShared: Boolean = files.any { file -> file is FileElement.Physical && file.isShared }
        val titleRes: Int
        val title: String
        val desc: String

        if (containsShared) {
            titleRes = R.string.file_delete_shared_many_title
            desc = context.getString(R.string.file_delete_shared_many_desc)
        } else {
            titleRes = R.string.file_delete_many_title
            // Example: three unshared elements format file_delete_many_desc with 3.
            desc = context.getString(R.string.file_delete_many_desc, files.size)
        }
        // The title is resolved once after the branch, so both cases share a single getString
        // call.
        title = context.getString(titleRes)

        return title to desc
    }
}

/*
 * Builds the title and description shown when deleting a single element. The title comes from one
 * of four string resources, chosen by folder or file and by the shared flag. The description is
 * either a shared-specific text or a generic text formatted with the element's name.
 */
package downloadapp.presentation.file.list.dialog.delete.mapper

import android.content.Context

import downloadapp.presentation.file.list.common.model.FileElement

import fr.evlevel.download.R

internal class FileElementToUiMapper(private val context: Context) : (FileElement) -> Pair<String, String> {

    override fun invoke(element: FileElement): Pair<String, String> {
        // Examples: a shared folder gets file_delete_shared_folder_title, and an unshared file
        // gets file_delete_file_title. An element that is not Physical also falls back to the
        // plain file title.
        val titleRes: Int = when (element) {
            is FileElement.Physical -> {
                when {
                    // The shared-folder case must come before the plain folder case; if the order
                    // were swapped, shared folders would get the unshared title.
                    element is FileElement.Physical.Folder && element.isShared -> {
                        R.string.file_delete_shared_folder_title
                    }

                    element is FileElement.Physical.Folder -> {
                        R.string.file_delete_folder_title
                    }

                    element is FileElement.Physical.File && element.isShared -> {
                        R.string.file_delete_shared_file_title
                    }

                    else -> R.string.file_delete_file_title
                }
            }

            else -> R.string.file_delete_file_title
        }

        val title: String = context.getString(titleRes)

        // The shared description takes no arguments, so element.name only appears for elements
        // that are not shared.
        val desc: String = if (element is FileElement.Physical && element.isShared) {
            context.getString(R.string.file_delete_shared_element_desc)
        } else {
            context.getString(R.string.file_delete_element_desc, element.name)
        }

        return title to desc
    }
}

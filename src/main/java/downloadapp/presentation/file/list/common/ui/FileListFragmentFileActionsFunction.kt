/*
 * Collects the names of the given file elements and passes them as varargs to the fragment's
 * action handler; an empty list passes no names.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.common.model.FileElement

class FileListFragmentFileActionsFunction(private val fragment: FileListFragment) :
    Function1<List<FileElement>, Unit> {
    override fun invoke(files: List<FileElement>) {
        val names = files.map(FileElement::name).toTypedArray()
        this.fragment.actionHandler.onShowActions(*names)
    }
}

/*
 * For every emitted value, whatever it is, tells the list view model that the dialog was
 * dismissed.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.Observer
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel

class FileListFragmentDismissObserver(private val model: FileListViewModel) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        model.onDialogDismiss()
    }
}

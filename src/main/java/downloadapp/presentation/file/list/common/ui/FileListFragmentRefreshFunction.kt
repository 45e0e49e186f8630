/*
 * On each call, reloads the list for the fragment's view lifecycle using the browser view model's
 * current display settings.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel

class FileListFragmentRefreshFunction(
    private val model: FileListViewModel,
    private val fragment: FileListFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        this.model.refresh(this.fragment.viewLifecycleOwner, this.fragment.browserViewModel.displaySettings)
    }
}

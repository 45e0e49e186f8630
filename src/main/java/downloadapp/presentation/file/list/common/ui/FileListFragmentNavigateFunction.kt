/*
 * Passes each path string straight to the browser view model so that it navigates to that path.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel

class FileListFragmentNavigateFunction(private val model: FileBrowserViewModel) :
    Function1<String, Unit> {
    override fun invoke(path: String) {
        model.navigateToPath(path)
    }
}

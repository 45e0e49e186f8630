/*
 * Ignores its unit argument and reports a null task result to the list view model.
 */
package downloadapp.presentation.file.list.common.ui

class FileListFragmentShareLinkFunction(private val fragment: FileListFragment) :
    Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        this.fragment.viewModel.onTaskResult(null)
    }
}

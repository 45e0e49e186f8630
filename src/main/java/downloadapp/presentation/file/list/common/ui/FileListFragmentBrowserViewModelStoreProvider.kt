/*
 * Returns the view model store of the lazily resolved owner; the first call forces the lazy owner,
 * and later calls reuse it.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class FileListFragmentBrowserViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        this.ownerDelegate.value.viewModelStore
}

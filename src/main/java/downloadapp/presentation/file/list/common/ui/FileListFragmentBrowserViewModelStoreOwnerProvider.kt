/*
 * Runs the wrapped producer again on every call and returns whatever owner it yields.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.ViewModelStoreOwner

class FileListFragmentBrowserViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer()
}

/*
 * Supplies the creation extras for a view model: each call reads the lazy owner and returns that
 * owner's default extras, or an empty set when it offers none.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class FileListFragmentBrowserViewModelExtrasProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = this.ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

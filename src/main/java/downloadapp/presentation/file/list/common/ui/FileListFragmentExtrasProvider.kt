package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the default [CreationExtras] of the owner held by [ownerDelegate], or empty extras when the owner has no
 * default factory.
 */
internal class FileListFragmentExtrasProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is read only when extras are requested, not when this provider is built.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Returned when the owner has no default factory.
            CreationExtras.Empty
        }
    }
}

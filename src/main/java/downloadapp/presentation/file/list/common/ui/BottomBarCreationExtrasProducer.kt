/*
 * Supplies the CreationExtras for the bottom-bar view model from a shared lazy owner: the owner's
 * default extras when it has them, otherwise CreationExtras.Empty.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class BottomBarCreationExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading the delegate resolves the owner on first use, and later reads reuse that same
        // owner.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras ?: CreationExtras.Empty
        } else {
            CreationExtras.Empty
        }
    }
}

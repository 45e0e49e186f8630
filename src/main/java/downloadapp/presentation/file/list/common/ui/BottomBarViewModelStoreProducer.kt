/*
 * Returns the ViewModelStore of the shared lazy owner, so view models kept in it live as long as
 * that owner.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BottomBarViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val storeProducer = { ownerDelegate.value.viewModelStore }
        return storeProducer()
    }
}

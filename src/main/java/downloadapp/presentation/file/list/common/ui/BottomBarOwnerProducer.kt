/*
 * Presents the fragment from BottomBarFragmentProducer as a ViewModelStoreOwner. The cast holds
 * because every Fragment implements that interface.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BottomBarOwnerProducer(private val ownerProducer: BottomBarFragmentProducer) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

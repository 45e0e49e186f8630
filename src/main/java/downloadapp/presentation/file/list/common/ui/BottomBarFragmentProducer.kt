/*
 * Wraps a fixed fragment as a no-argument function, so BottomBarOwnerProducer can take it as the
 * owner.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BottomBarFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

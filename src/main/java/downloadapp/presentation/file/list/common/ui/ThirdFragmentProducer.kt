/*
 * Returns the fragment it was created with on every call, for ThirdOwnerProducer.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThirdFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

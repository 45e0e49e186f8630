/*
 * Supplies the bottom bar's view binding as a read-only delegate for any LayoutContainer. It binds
 * the container view once and stores the result in that view's tag under R.id.view_binding, so
 * later reads return the cached binding instead of binding again.
 */
package downloadapp.presentation.main.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.BottomBarFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object BottomBarViewBindingDelegate : ReadOnlyProperty<LayoutContainer, BottomBarFragmentBinding> {

    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): BottomBarFragmentBinding {
        // A container without a view cannot be bound, so the read fails at once rather than
        // returning a binding over nothing.
        val view = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${BottomBarFragmentBinding::class.java} bindings for a null view")
        // A tag of another type fails the safe cast and is replaced by a new binding.
        return (view.getTag(R.id.view_binding) as? BottomBarFragmentBinding)
            ?: run {
                val binding = BottomBarFragmentBinding.bind(view)
                view.setTag(R.id.view_binding, binding)
                binding
            }
    }
}

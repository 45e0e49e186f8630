/*
 * Supplies the MoreFragmentBinding for a LayoutContainer's root view. It creates the binding on
 * first access and caches it in the view's tag, so later reads return the same instance.
 */
package downloadapp.presentation.more.libraries.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.MoreFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object MoreFragmentBindingDelegate :
    ReadOnlyProperty<LayoutContainer, MoreFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): MoreFragmentBinding =
        thisRef.containerView?.let { view ->
            var binding = view.getTag(R.id.view_binding) as? MoreFragmentBinding
            if (binding == null) {
                // Calls the generated static bind(View) method by reflection, hence the null
                // receiver.
                binding = MoreFragmentBinding::class.java.getMethod(
                    "bind",
                    View::class.java,
                ).invoke(null, view) as MoreFragmentBinding
                // Without this tag, the binding would be recreated on every property read.
                view.setTag(R.id.view_binding, binding)
            }
            binding
        } ?: throw IllegalArgumentException("Trying to get ${MoreFragmentBinding::class.java} bindings for a null view")
}

/*
 * Supplies the AdviceFragmentBinding for a LayoutContainer's view. It builds the binding once by
 * calling the generated static bind method through reflection, then keeps it in the view's
 * R.id.view_binding tag so that later reads return the same instance.
 */
package fr.evlevel.lib.ui.components.advice.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.AdviceFragmentBinding
import fr.evlevel.lib.ui.core.binding.LayoutContainer

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object AdviceBindingDelegate : ReadOnlyProperty<LayoutContainer, AdviceFragmentBinding> {

    override fun getValue(
        thisRef: LayoutContainer,
        property: KProperty<*>
    ): AdviceFragmentBinding {
        // A container that has no view fails with IllegalArgumentException instead of returning a
        // binding.
        val containerView = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${AdviceFragmentBinding::class.java} bindings for a null view")
        // The safe cast turns a tag holding some other object into null, so a fresh binding is
        // created and overwrites that tag.
        val cachedBinding = containerView.getTag(R.id.view_binding) as? AdviceFragmentBinding

        return cachedBinding
            ?: (AdviceFragmentBinding::class.java.getMethod("bind", View::class.java).invoke(
                null,
                containerView
            ) as AdviceFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
    }
}

/*
 * Provides a view's PasswordFragmentBinding as a read-only delegate. A view is bound at most once,
 * because the binding is cached in the view's tag under R.id.view_binding.
 */
package common.presentation.pairing.password.prompt.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PasswordFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object PasswordViewHolderBindingDelegate :
    ReadOnlyProperty<LayoutContainer, PasswordFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): PasswordFragmentBinding {
        // A null containerView throws IllegalArgumentException.
        val view = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${PasswordFragmentBinding::class.java} bindings for a null view")

        // When the tag holds no binding, the generated static bind(View) is called by reflection
        // and the result is stored in the tag, so later reads return it.
        return view.getTag(R.id.view_binding) as? PasswordFragmentBinding ?: (PasswordFragmentBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as PasswordFragmentBinding)
            .also { view.setTag(R.id.view_binding, it) }
    }
}

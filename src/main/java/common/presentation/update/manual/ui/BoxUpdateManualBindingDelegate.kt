/*
 * Supplies the BoxUpdateManualFragmentBinding for a LayoutContainer's view, creating it at most
 * once per view and keeping it in the view's tag under R.id.view_binding so later reads return the
 * same instance.
 */
package common.presentation.update.manual.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.BoxUpdateManualFragmentBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object BoxUpdateManualBindingDelegate : ReadOnlyProperty<LayoutContainer, BoxUpdateManualFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): BoxUpdateManualFragmentBinding {
        // A null containerView fails here with IllegalArgumentException rather than later inside
        // bind.
        val view = requireNotNull(thisRef.containerView) {
            "Trying to get ${BoxUpdateManualFragmentBinding::class.java} bindings for a null view"
        }
        // The tag is checked first, and the generated static bind(View) is called by reflection
        // only when the tag holds no binding of this type.
        return view.getTag(R.id.view_binding) as? BoxUpdateManualFragmentBinding
            ?: (BoxUpdateManualFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as BoxUpdateManualFragmentBinding).apply {
                // Storing the new binding means the next getValue on this view skips reflection.
                view.setTag(R.id.view_binding, this)
            }
    }
}

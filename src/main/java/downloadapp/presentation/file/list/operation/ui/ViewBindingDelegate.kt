/*
 * Supplies FileListFragmentBinding for any LayoutContainer by calling the binding class's static
 * bind method through reflection. The object keeps no state, so one instance serves every holder.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.FileListFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Binds the container view once and caches the binding in the view's tag.
internal object ViewBindingDelegate : ReadOnlyProperty<LayoutContainer, FileListFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): FileListFragmentBinding {
        // A null containerView fails fast with IllegalArgumentException instead of attempting a
        // bind.
        val containerView = requireNotNull(thisRef.containerView) {
            "Trying to get ${FileListFragmentBinding::class.java} bindings for a null view"
        }

        // The safe cast treats a tag of any other type as absent, and that tag is then
        // overwritten.
        var binding = containerView.getTag(R.id.view_binding) as? FileListFragmentBinding
        if (binding == null) {
            val bindMethod =
                FileListFragmentBinding::class.java.getMethod("bind", View::class.java)
            // Passing null as the receiver works because bind is static.
            binding = bindMethod.invoke(null, containerView) as FileListFragmentBinding
            containerView.setTag(R.id.view_binding, binding)
        }
        return binding
    }
}

/*
 * Gives any LayoutContainer an ImageViewerBinding through property delegation. The binding is
 * built once per view by reflection and cached in the view's tag, so later reads of the property
 * return that same instance.
 */
package downloadapp.presentation.open.image.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.ImageViewerBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object ImageViewerBindingDelegate : ReadOnlyProperty<LayoutContainer, ImageViewerBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): ImageViewerBinding {
        val view = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${ImageViewerBinding::class.java} bindings for a null view")
        // A missing tag, or a tag holding another type, gives null here, so a new binding is
        // created.
        val binding = view.getTag(R.id.view_binding) as? ImageViewerBinding
        if (binding != null) return binding
        // The generated bind(View) is static, so invoke gets null as its receiver.
        val newBinding = ImageViewerBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as ImageViewerBinding
        view.setTag(R.id.view_binding, newBinding)
        return newBinding
    }
}

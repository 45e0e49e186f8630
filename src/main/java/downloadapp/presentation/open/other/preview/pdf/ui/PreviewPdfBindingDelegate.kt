/*
 * Supplies a PreviewPdfFragmentBinding to any LayoutContainer through property delegation, so
 * every read after the first reuses the single instance stored on the view.
 */
package downloadapp.presentation.open.other.preview.pdf.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PreviewPdfFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Binds the container view once and caches the binding in the view's tag.
internal object PreviewPdfBindingDelegate : ReadOnlyProperty<LayoutContainer, PreviewPdfFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): PreviewPdfFragmentBinding {
        // A container with no view cannot be bound, so reading the property throws
        // IllegalArgumentException.
        val view = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${PreviewPdfFragmentBinding::class.java} bindings for a null view")
        // On a tag miss, the generated static bind(View) is invoked by reflection with a null
        // receiver.
        return view.getTag(R.id.view_binding) as? PreviewPdfFragmentBinding
            ?: (PreviewPdfFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as PreviewPdfFragmentBinding)
                .also { view.setTag(R.id.view_binding, it) }
    }
}

/*
 * Provides a page's view binding lazily from a LayoutContainer and caches it in a tag on the
 * container view, so the reflective bind call runs once per view.
 */
package downloadapp.presentation.open.image.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.ImageViewerPageBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object ImagePageItemBindingDelegate :
    ReadOnlyProperty<LayoutContainer, ImageViewerPageBinding> {

    override fun getValue(
        thisRef: LayoutContainer,
        property: KProperty<*>,
    ): ImageViewerPageBinding {
        // A null container view fails fast with IllegalArgumentException, because there is nothing
        // to bind.
        val containerView = thisRef.containerView
            ?: throw IllegalArgumentException(
                "Trying to get ${ImageViewerPageBinding::class.java} bindings for a null view",
            )

        // Reuse the binding cached on the view, or bind and cache it
        return (containerView.getTag(R.id.view_binding)
                as? ImageViewerPageBinding) ?: (ImageViewerPageBinding::class.java.getMethod(
            "bind",
            View::class.java
        )
            .invoke(null, containerView)
            as ImageViewerPageBinding)
            .also { containerView.setTag(R.id.view_binding, it) }
    }
}

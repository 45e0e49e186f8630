/*
 * Supplies a DownloadRatioFragmentBinding to any LayoutContainer property delegated to this
 * object, built from that container's view. A null containerView makes getValue throw
 * IllegalArgumentException.
 */
package downloadapp.presentation.download.ratio.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.DownloadRatioFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object DownloadRatioBindingDelegate : ReadOnlyProperty<LayoutContainer, DownloadRatioFragmentBinding> {
    /**
     * When the tag holds no binding, it calls the binding class's static bind(View) through
     * reflection, with null as the receiver, and then stores the result in the tag.
     */
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): DownloadRatioFragmentBinding {
        val view = thisRef.containerView
            ?: throw IllegalArgumentException(
                "Trying to get ${DownloadRatioFragmentBinding::class.java} bindings for a null view"
            )
        // The binding is cached in the view's tag so that it is only bound once
        return (view.getTag(R.id.view_binding) as? DownloadRatioFragmentBinding)
            ?: (DownloadRatioFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as DownloadRatioFragmentBinding)
                .also { view.setTag(R.id.view_binding, it) }
    }
}

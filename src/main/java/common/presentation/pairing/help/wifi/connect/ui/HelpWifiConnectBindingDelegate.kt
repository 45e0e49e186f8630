/*
 * Supplies a HelpWifiConnectBinding for any LayoutContainer and caches it in the container view's
 * tag. The first read reflectively calls the binding class's static bind(View) and stores the
 * result, and later reads return the tagged instance. A null containerView throws
 * IllegalArgumentException.
 */
package common.presentation.pairing.help.wifi.connect.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.HelpWifiConnectBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object HelpWifiConnectBindingDelegate :
    ReadOnlyProperty<LayoutContainer, HelpWifiConnectBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): HelpWifiConnectBinding {
        val view = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get ${HelpWifiConnectBinding::class.java} bindings for a null view")
        // The safe cast treats a tag of any other type as absent, so a fresh binding is created
        // and replaces that tag.
        return view.getTag(R.id.view_binding) as? HelpWifiConnectBinding
            ?: (
                HelpWifiConnectBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, view) as HelpWifiConnectBinding
                )
                .also { binding ->
                    view.setTag(R.id.view_binding, binding)
                }
    }
}

/*
 * Lazily supplies the ServerRebootFragmentBinding of a LayoutContainer's view, building it once
 * and caching it on that view.
 */
package common.presentation.reboot.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.ServerRebootFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object ServerRebootBindingDelegate : ReadOnlyProperty<LayoutContainer, ServerRebootFragmentBinding> {

	override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): ServerRebootFragmentBinding {
		val view = thisRef.containerView
			?: throw IllegalArgumentException("Trying to get ${ServerRebootFragmentBinding::class.java} bindings for a null view")
		// A cached tag of the right type is returned as is; otherwise the static bind(View) is
		// called by reflection and the result is stored under R.id.view_binding, so later reads on
		// the same view reuse one binding.
		return view.getTag(R.id.view_binding) as? ServerRebootFragmentBinding
			?: ServerRebootFragmentBinding::class.java.getMethod("bind", View::class.java)
				.invoke(null, view)
				.let { it as ServerRebootFragmentBinding }
				.also { view.setTag(R.id.view_binding, it) }
	}
}

/*
 * Supplies an OnboardingRaidTypeFragmentBinding to any LayoutContainer by property delegation.
 * Each read first checks the container view's R.id.view_binding tag. Only when the tag holds no
 * binding does it call the generated static bind(View) through reflection. The result is then
 * stored back in the tag, so later reads reuse it.
 */
package downloadapp.presentation.onboarding.raid.type.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingRaidTypeFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Binds the container view once and caches the binding in the view's tag.
internal object RaidTypeBindingDelegate : ReadOnlyProperty<LayoutContainer, OnboardingRaidTypeFragmentBinding> {
    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): OnboardingRaidTypeFragmentBinding {
        // A null containerView falls through to the IllegalArgumentException, and a tag of any
        // other type counts as a miss and is overwritten.
        return thisRef.containerView?.let { view ->
            (view.getTag(R.id.view_binding) as? OnboardingRaidTypeFragmentBinding)
                ?: OnboardingRaidTypeFragmentBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view)
                    .let { it as OnboardingRaidTypeFragmentBinding }
                    .also { view.setTag(R.id.view_binding, it) }
        } ?: throw IllegalArgumentException("Trying to get ${OnboardingRaidTypeFragmentBinding::class.java} bindings for a null view")
    }
}

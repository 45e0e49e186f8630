/*
 * Exposes the partitions screen binding as a read-only property delegate for any layout container.
 * It builds the binding at most once per view and keeps it in the view's tag, so later reads reuse
 * it.
 */
package downloadapp.presentation.onboarding.common.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingPartitionsFragmentBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal object PartitionsViewBindingDelegate : ReadOnlyProperty<LayoutContainer, OnboardingPartitionsFragmentBinding> {

    override fun getValue(
        thisRef: LayoutContainer,
        property: KProperty<*>
    ): OnboardingPartitionsFragmentBinding {

        // If the container has no view yet, this throws. Otherwise it returns the tagged binding,
        // or calls the generated static bind(View) by reflection and tags the result.
        return requireNotNull(thisRef.containerView) {
            "Trying to get ${OnboardingPartitionsFragmentBinding::class.java} bindings for a null view"
        }
            .let { view ->

                return@let (view.getTag(R.id.view_binding) as? OnboardingPartitionsFragmentBinding)
                    ?: OnboardingPartitionsFragmentBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    ).invoke(null, view)
                        .let { it as OnboardingPartitionsFragmentBinding }
                        .also { binding ->
                            view.setTag(R.id.view_binding, binding)
                        }

            }
    }

}

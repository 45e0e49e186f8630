package downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a value from the model's saved state, keyed by the property's [ViewModelArgument]
 * name when set and not empty, else by the property name.
 */
internal class ArgumentProperty<T>(
    private val model: ArgumentViewModel,
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Only annotations visible to reflection at runtime can be found here.
        val argument = property.annotations.firstOrNull { it is ViewModelArgument } as? ViewModelArgument
        // An empty argumentName counts as unset and falls back to the property name.
        val key = argument?.argumentName?.ifEmpty { property.name } ?: property.name
        // A missing key or a stored null both fail with IllegalArgumentException.
        return requireNotNull(model.savedStateHandle.get<T>(key)) {
            "Missing argument ${property.name}"
        }
    }
}

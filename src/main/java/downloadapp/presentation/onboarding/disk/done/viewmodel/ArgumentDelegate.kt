/*
 * Resolves a view-model property from its saved state handle. The key is the ViewModelArgument
 * name on the property, or the property name when that is absent or empty, and a missing value
 * throws.
 */
package downloadapp.presentation.onboarding.disk.done.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Permit to get the value of a [ViewModelArgument].
 */
internal class ArgumentDelegate<T : ArgumentViewModel, V>(val viewModel: ArgumentViewModel) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val key = property
            .annotations
            .firstNotNullOfOrNull {
                it as? ViewModelArgument
            }
            ?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name
        // A stored null counts as missing, so even a nullable V throws here rather than returning
        // null.
        return viewModel.savedStateHandle.get<V>(key)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

/*
 * Reads a view-model argument from the savedStateHandle of the ArgumentViewModel passed in at
 * construction, on every property access, keyed by the ViewModelArgument annotation's name or else
 * the property's name.
 */
package common.presentation.pairing.password.prompt.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BoxIdArgument<T, V>(
    private val argumentViewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val annotatedArgument = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()

        val argumentName = annotatedArgument?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name

        // A missing or null entry throws IllegalArgumentException naming the Kotlin property, not
        // the lookup key.
        return requireNotNull(
            argumentViewModel.savedStateHandle.get<T>(argumentName),
            { "Missing argument ${property.name}" }
        )
    }
}

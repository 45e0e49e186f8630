/*
 * Delegate that fetches a saved-state argument on every read, keyed by the argumentName of the
 * property's ViewModelArgument annotation, or by the property name when that is absent or empty.
 */
package downloadapp.presentation.file.picker.partition.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CurrentIdArgumentProperty<T>(private val viewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val name: String =
            property.annotations
                .filterIsInstance<ViewModelArgument>()
                .firstOrNull()
                ?.argumentName
                .takeUnless { it.isNullOrEmpty() }
                ?: property.name
        // A missing or null entry throws, and the message names the property, not the key used.
        return viewModel.savedStateHandle[name] ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

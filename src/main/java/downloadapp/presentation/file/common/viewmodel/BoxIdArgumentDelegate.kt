/*
 * Resolves a String navigation argument from the owning view model's saved state, keyed by the
 * property's ViewModelArgument name or else its own name.
 */
package downloadapp.presentation.file.common.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object BoxIdArgumentDelegate : ReadOnlyProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        // Annotations are read on every access, and only the first ViewModelArgument counts. An
        // owner that is not an ArgumentViewModel fails the cast.
        val annotation = property.annotations.filterIsInstance<ViewModelArgument>()
            .firstOrNull()

        // The annotation's argument name wins over the property name when set
        return (thisRef as ArgumentViewModel).savedStateHandle
            .get<String>(annotation?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

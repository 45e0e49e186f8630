/*
 * Reads a view-model property from the view model's saved state and throws when nothing is stored
 * there. The key is the argumentName of the property's ViewModelArgument annotation, or the
 * property's own name.
 */
package downloadapp.presentation.open.other.preview.text.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BoxIdArgument<T : Any, V : Any>(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisArgument: ArgumentViewModel, property: KProperty<*>): T {
        val configurationAnnotation = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        // An empty argumentName counts as absent, so a property named boxId with argumentName ""
        // reads the key "boxId".
        val key = configurationAnnotation?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
        val value = viewModel.savedStateHandle.get<T>(key)
        // A missing key and a stored null both throw here, and each read does the lookup again.
        return value ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }

}

/*
 * Supplies a delegated String property whose value comes from the view model's SavedStateHandle.
 * The key is the name from a ViewModelArgument annotation when present and non-empty, otherwise
 * the property name.
 */
package downloadapp.presentation.more.debug.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BoxIdArgument(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, String> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String {
        val annotation: ViewModelArgument? = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()

        val name = annotation?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
        // This runs on every property access, not once. A missing or null entry throws
        // IllegalArgumentException naming the property.
        val value = viewModel.savedStateHandle.get<String>(name) ?: throw IllegalArgumentException("Missing argument ${property.name}")
        return value
    }
}

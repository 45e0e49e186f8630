/*
 * Supplies a String property of a view model from its saved state. The key is the name in the
 * property's ViewModelArgument annotation when one is present and non-empty, otherwise the
 * property's own name.
 */
package downloadapp.presentation.download.file.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BoxIdArgumentDelegate(
    private val viewModel: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, String> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String {
        val argumentName = property
            .annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf(String::isNotEmpty) ?: property.name
        // A missing key or a null value throws IllegalArgumentException. The message names the
        // property, not the key that was looked up.
        return requireNotNull(viewModel.savedStateHandle[argumentName]) {
            "Missing argument ${property.name}"
        }
    }
}

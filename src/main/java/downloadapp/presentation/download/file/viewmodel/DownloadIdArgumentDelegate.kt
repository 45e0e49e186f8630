/*
 * Supplies a Long property of a view model from its saved state. The key is the name in the
 * property's ViewModelArgument annotation when one is present and non-empty, otherwise the
 * property's own name.
 */
package downloadapp.presentation.download.file.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DownloadIdArgumentDelegate(
    private val viewModel: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, Long> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): Long {
        val argumentName = property
            .annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf(String::isNotEmpty) ?: property.name
        // The stored value is read as a nullable Long. A missing key or a null value throws
        // IllegalArgumentException, and the message names the property rather than the key.
        return requireNotNull(viewModel.savedStateHandle[argumentName]) {
            "Missing argument ${property.name}"
        }
    }
}

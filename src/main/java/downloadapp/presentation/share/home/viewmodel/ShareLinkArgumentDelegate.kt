/*
 * Supplies view model string arguments as delegated properties, reading the saved state handle of
 * the constructor's model on every access rather than that of getValue's receiver.
 */
package downloadapp.presentation.share.home.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads a saved state argument, keyed by the @ViewModelArgument name or else the property name
class ShareLinkArgumentDelegate(
    private val model: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, String> {
    override operator fun getValue(thisArgument: ArgumentViewModel, property: KProperty<*>): String {
        val key = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName?.takeIf(String::isNotEmpty) ?: property.name
        // A missing key makes require throw IllegalArgumentException naming the property, so the
        // cast is never reached.
        return model.savedStateHandle.get<String>(key) ?: require(false) { "Missing argument ${property.name}" } as String
    }
}

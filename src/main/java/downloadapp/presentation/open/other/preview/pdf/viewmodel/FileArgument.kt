/*
 * Property delegate that resolves its saved-state key from a non-empty ViewModelArgument
 * argumentName, falling back to the property name. It returns the stored value cast to T.
 */
package downloadapp.presentation.open.other.preview.pdf.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FileArgument<T>(val viewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {
    /**
     * The value is read again on every access, so it follows later changes to savedStateHandle.
     */
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val argument = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        val argumentName = argument?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name
        // A null stored value is treated the same as a missing key and throws.
        return viewModel.savedStateHandle.get<T>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

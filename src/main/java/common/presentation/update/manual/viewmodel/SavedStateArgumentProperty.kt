package common.presentation.update.manual.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a view model argument from the saved state, keyed by the [ViewModelArgument]
 * name of the property when set, otherwise by the property name.
 */
internal class SavedStateArgumentProperty<out T, in V : ArgumentViewModel>(
    private val owner: ArgumentViewModel
) : ReadOnlyProperty<V, T> {

    override fun getValue(
        thisRef: V,
        property: KProperty<*>
    ): T {
        // Only the first ViewModelArgument annotation counts; an empty argumentName falls back to
        // the property name.
        val argument = property.annotations.filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        val argumentName = argument?.argumentName
            ?.takeIf(String::isNotEmpty) ?: property.name
        // Looked up on every read, nothing cached; a stored null counts as missing and throws.
        return owner.savedStateHandle.get<T>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

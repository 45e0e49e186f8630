package downloadapp.presentation.file.list.browser.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads a view model argument from the saved state, keyed by the annotated name or the property name
internal class ArgumentDelegate<T, V>(
    val thisArgument: ArgumentViewModel
) :
    ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val name =
            (property.annotations.firstOrNull { it is ViewModelArgument } as ViewModelArgument?)
                ?.argumentName?.takeUnless { it.isEmpty() }
                ?: property.name
        // A missing or null entry throws IllegalArgumentException. The cast is unchecked, so a
        // wrongly typed value fails only where it is used.
        @Suppress("UNCHECKED_CAST")
        return requireNotNull(thisArgument.savedStateHandle.get<V>(name)) { "Missing argument ${property.name}" } as T
    }
}

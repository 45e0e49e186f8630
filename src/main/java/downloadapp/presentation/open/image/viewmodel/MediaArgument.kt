package downloadapp.presentation.open.image.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads the value from the saved state, keyed by the @ViewModelArgument name or else the property name
class MediaArgument<V>(
    private val thisArgument: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, V> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V {
        // Only the first ViewModelArgument annotation counts.
        val viewModelArgument = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        val key = viewModelArgument?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
        // A stored null is treated as missing and throws; nothing is cached, so each read hits the
        // saved state.
        return thisArgument.savedStateHandle.get<V>(key) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

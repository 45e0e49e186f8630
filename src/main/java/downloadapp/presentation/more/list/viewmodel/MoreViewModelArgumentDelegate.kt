package downloadapp.presentation.more.list.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that provides ViewModel arguments from the saved state handle.
 * It will try to gain from [ViewModelArgument.argumentName] value, else fallbacks on property name.
 */
internal class MoreViewModelArgumentDelegate<T, V>
constructor(
    private val thisArgument: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val annotation = thisRef
            .let { property.annotations }
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        // An empty argumentName falls back to the property name, as does a missing annotation.
        val argumentName = annotation?.argumentName?.takeUnless { it.isEmpty() }
            ?: property.name

        // Read on every access without caching; an absent or null value throws. The cast is
        // unchecked, so a wrong type fails only where the value is used.
        return thisArgument.savedStateHandle.get<Any?>(argumentName) as T?
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

/*
 * Provides a read-only property delegate that looks up a view model argument in the saved state
 * handle of the view model it was given, each time the property is read.
 */
package downloadapp.presentation.photosync.onboarding.start.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentDelegate<out T, V>(
    private val argumentViewModel: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, V> {
    /**
     * The key is the argumentName of the first ViewModelArgument annotation unless that name is
     * empty, and the property name otherwise. A null or missing value throws, and the cast to V is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V =
        (property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf(String::isNotEmpty) ?: property.name)
            .let { key ->
                argumentViewModel.savedStateHandle.get<Any>(key)
                    ?: throw IllegalArgumentException("Missing argument ${property.name}")
            } as V
}

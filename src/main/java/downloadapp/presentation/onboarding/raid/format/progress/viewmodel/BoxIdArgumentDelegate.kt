/*
 * Reads a view model argument from the saved state of the ArgumentViewModel given to the
 * constructor, using the key from a ViewModelArgument annotation or else the property name, and
 * throws when no value is found.
 */
package downloadapp.presentation.onboarding.raid.format.progress.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BoxIdArgumentDelegate<T : Any, V>(
    private val thisArgument: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, T> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        // An annotation with an empty argumentName falls back to the property name, so it acts the
        // same as having no annotation.
        val fieldName =
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName?.takeIf { it.isNotEmpty() }
                ?: property.name
        // The receiver thisRef is ignored; the error message names the Kotlin property even when a
        // different annotation key was looked up.
        return thisArgument.savedStateHandle.get<V>(fieldName) as? T?
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

/*
 * Property delegate that reads an argument from a view model's SavedStateHandle. The key is the
 * name given in a ViewModelArgument annotation, or the property name otherwise, and the delegate
 * throws when no value is stored.
 */
package common.presentation.installapp.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelArgumentDelegate<T : Any>(
    private val model: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, T> {

    /**
     * Every read repeats the lookup, and it uses the model given to the constructor rather than
     * thisRef.
     */
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        // The key is the annotated argument name if set, otherwise the property name
        val argumentName = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name

        // A stored null also counts as missing.
        return model.savedStateHandle.get<T>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

/*
 * Resolves a view model's constructor-time arguments from the SavedStateHandle of the model given
 * to the delegate, not from thisRef. Nothing is cached, so each read of the delegated property
 * looks the handle up again.
 */
package downloadapp.presentation.file.list.tv.drm.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentDelegate<T : ArgumentViewModel, V>(private val model: ArgumentViewModel) :
    ReadOnlyProperty<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // the saved state key is the annotated argument name, or the property name
        val value = property
            .annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf { it.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val argValue = model.savedStateHandle
            .get<V>((value ?: property.name))
        // A missing or null entry throws IllegalArgumentException. The message names the property,
        // even when the lookup used the annotation's name.
        requireNotNull(argValue) { "Missing argument ${property.name}" }
        return argValue
    }
}

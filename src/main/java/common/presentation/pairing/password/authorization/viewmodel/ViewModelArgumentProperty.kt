/*
 * Delegate that reads a view model argument from the savedStateHandle of the instance given at
 * construction.
 */
package common.presentation.pairing.password.authorization.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewModelArgumentProperty<T, V>(private val thisArgument: ArgumentViewModel) :
    ReadOnlyProperty<ArgumentViewModel, V> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V {
        val argumentAnnotation: ViewModelArgument? = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        // For example, with no annotation or an empty argumentName, a property named boxId is
        // looked up under "boxId".
        val key = argumentAnnotation?.argumentName
            ?.takeIf(String::isNotEmpty)
            ?: property.name
        @Suppress("UNCHECKED_CAST")
        return thisArgument.savedStateHandle.get<Any>(key)
            as? V
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

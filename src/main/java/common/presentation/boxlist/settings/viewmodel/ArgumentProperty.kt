/*
 * Reads a property value from the saved state handle of the ArgumentViewModel passed to the
 * constructor. The key comes from the property's ViewModelArgument annotation or its own name, and
 * reading fails when no value is stored.
 */
package common.presentation.boxlist.settings.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate to set a ViewModel's val as a Navigation Argument.
 *
 */
class ArgumentProperty<T, V>(private val argumentViewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val annotation = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        // An annotation whose argumentName is empty falls back to the property name, so a property
        // boxId with no override reads the key "boxId".
        val key = (annotation?.argumentName.orEmpty().takeIf { it.isNotEmpty() }) ?: property.name
        // A stored null is treated the same as a missing key, and both throw.
        return argumentViewModel.savedStateHandle.get<T>(key)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

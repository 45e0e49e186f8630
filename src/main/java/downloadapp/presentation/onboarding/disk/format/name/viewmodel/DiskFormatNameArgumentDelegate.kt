/*
 * Reads a view model argument from its saved state. The key comes from the property's
 * ViewModelArgument annotation, or from the property name if there is none. A value that is absent
 * throws IllegalArgumentException.
 */
package downloadapp.presentation.onboarding.disk.format.name.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DiskFormatNameArgumentDelegate<T : Any>(
    private val model: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val viewModelArgument = property.annotations.filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        // A null or empty annotation name counts as absent, so the Kotlin property name becomes
        // the key.
        val name = viewModelArgument?.argumentName.takeUnless { it.isNullOrEmpty() }
            ?: property.name
        return model.savedStateHandle[name]
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

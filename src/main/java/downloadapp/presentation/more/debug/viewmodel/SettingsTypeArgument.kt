/*
 * Resolves a DebugType property from the view model's SavedStateHandle on each access. The key is
 * a non-empty ViewModelArgument name if the property carries one, otherwise the property name.
 */
package downloadapp.presentation.more.debug.viewmodel

import downloadapp.presentation.more.debug.model.DebugType

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class SettingsTypeArgument(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, DebugType> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): DebugType {
        val annotation: ViewModelArgument? = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()

        val name = annotation?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
        // For example, DebugViewModel's settingsType, annotated with type, is read from the key
        // type. If that key is absent, this throws IllegalArgumentException naming settingsType.
        val value = viewModel.savedStateHandle.get<DebugType>(name) ?: throw IllegalArgumentException("Missing argument ${property.name}")
        return value
    }
}

/*
 * Backs a required Boolean navigation argument with a delegated property that reads the view
 * model's SavedStateHandle. The key is the annotation's argumentName if it is non-empty, and the
 * property name otherwise.
 */
package common.presentation.pairing.help.wifi.connect.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IsLcdWorkingArgument : ReadOnlyProperty<ArgumentViewModel, Boolean> {
    override fun getValue(
        thisRef: ArgumentViewModel,
        property: KProperty<*>
    ): Boolean {
        // The value is looked up again on every access, and an absent key throws
        // IllegalArgumentException.
        return thisRef.savedStateHandle.get<Boolean>(
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName
                ?.ifEmpty { null } ?: property.name
        ) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

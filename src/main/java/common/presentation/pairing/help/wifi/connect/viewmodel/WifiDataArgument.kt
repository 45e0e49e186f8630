/*
 * Backs an optional String navigation argument, using the same key rule as the other argument
 * delegates: the annotation's non-empty argumentName, or else the property name.
 */
package common.presentation.pairing.help.wifi.connect.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class WifiDataArgument : ReadOnlyProperty<ArgumentViewModel, String?> {
    override fun getValue(
        thisRef: ArgumentViewModel,
        property: KProperty<*>
    ): String? {
        // Nothing throws here, so an absent key gives null and the caller has to handle it.
        return thisRef.savedStateHandle.get<String>(
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName
                ?.ifEmpty { null } ?: property.name
        )
    }
}

/*
 * Backs a required BoxType navigation argument with a delegated property that reads the view
 * model's SavedStateHandle. The key is the ViewModelArgument annotation's name if it is set, and
 * the property name otherwise.
 */
package common.presentation.pairing.help.wifi.connect.viewmodel

import common.presentation.common.model.BoxType

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BoxTypeArgument : ReadOnlyProperty<ArgumentViewModel, BoxType> {
    override fun getValue(
        thisRef: ArgumentViewModel,
        property: KProperty<*>
    ): BoxType {
        // An empty argumentName falls back to property.name. An absent value throws, and the
        // message names the property even when the key came from the annotation.
        return thisRef.savedStateHandle.get<BoxType>(
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName
                ?.ifEmpty { null } ?: property.name
        ) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

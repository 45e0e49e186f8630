package downloadapp.presentation.onboarding.disk.diskdefault.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a value from the saved state, keyed by the [ViewModelArgument] name of the
 * property when set and not empty, otherwise by the property name.
 */
class DiskIdArgumentProperty<T, V>(private val argumentViewModel: ArgumentViewModel) :
    ReadOnlyProperty<ArgumentViewModel, T> {

    /**
     * A property named diskId with no annotation reads key "diskId". A missing key or stored null
     * throws an IllegalArgumentException naming the property. Each access reads again.
     */
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T =
        (property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.let { annotation -> annotation.argumentName.takeIf { it.isNotEmpty() } }
            ?: property.name)
            .let { argumentViewModel.savedStateHandle.get<T>(it) }
            ?: throw IllegalArgumentException("Missing argument ${property.name}")

}

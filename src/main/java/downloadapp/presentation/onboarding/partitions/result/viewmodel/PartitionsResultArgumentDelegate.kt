package downloadapp.presentation.onboarding.partitions.result.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate to retrieve argument value from [SavedStateHandle] from a property.
 *
 * This uses by default the name of the property as a source key in the [SavedStateHandle].
 *
 * Property can be annotated with [ViewModelArgument] to define which key is used in the [SavedStateHandle].
 */
internal class PartitionsResultArgumentDelegate<T, V>(private val model: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, V> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V {
        // The key is the argumentName of the first ViewModelArgument annotation if it is
        // non-empty, otherwise the property name; e.g. the unannotated partitionCount reads key
        // "partitionCount".
        val propertyKey = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name

        // Read again on every access. A stored null is treated like an absent key and throws.
        return model.savedStateHandle.get<V?>(propertyKey)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

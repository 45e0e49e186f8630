/*
 * A read-only property delegate that fetches a view-model argument from the owning model's
 * SavedStateHandle on every read of the property. The key comes from a ViewModelArgument
 * annotation on the property when one exists. The stored value is cast unchecked to the declared
 * type.
 */
package downloadapp.presentation.onboarding.disk.confirm.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SelectedPartitionArgument<T>(
    private val model: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        // Only the first ViewModelArgument annotation counts, and a property with none uses its
        // own name as the key.
        val argumentAnnotation: ViewModelArgument? =
            property.annotations
                .filterIsInstance<ViewModelArgument>()
                .firstOrNull()

        val reservedKey: String? = argumentAnnotation?.argumentName

        // An empty or missing argument name falls back to the property name
        val key = reservedKey?.takeIf { it.isNotEmpty() } ?: property.name
        // A key that is absent or mapped to null throws IllegalArgumentException naming the
        // property.
        val arg = requireNotNull(model.savedStateHandle.get<Any>(key)) {
            "Missing argument ${property.name}"
        }
        // T is erased, so a stored value of the wrong type fails only where the caller uses it as
        // T.
        @Suppress("UNCHECKED_CAST")
        return arg as T
    }

}

/*
 * Supplies a read-only property delegate that reads a view model's argument out of its
 * SavedStateHandle. The key comes from the property's ViewModelArgument annotation, or from the
 * property's own name when the annotation gives none.
 */
package downloadapp.presentation.onboarding.partitions.mount.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentViewModelDelegate<T : ArgumentViewModel, V : Any>(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<T, V> {

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // The saved state key is the annotated argument name, or the property name if none is set
        val annotation: ViewModelArgument? =
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        val argumentName =
            annotation?.argumentName.takeIf { !it.isNullOrEmpty() } ?: property.name
        // Nothing is cached, so every access repeats the lookup. A missing or null entry throws on
        // each read instead of returning null.
        return viewModel.savedStateHandle.get<V>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

/*
 * Reads a view model's navigation argument from its SavedStateHandle through Kotlin property
 * delegation, so a property declared with this delegate returns the stored argument.
 */
package common.presentation.pairing.password.discovery.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ArgumentDelegate<V>(private val viewModel: ArgumentViewModel) :
    ReadOnlyProperty<ArgumentViewModel, V> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V {
        // The key is the argumentName of the property's first ViewModelArgument annotation, or the
        // property name when that is absent, null or empty; for example, an unannotated boxId
        // reads key "boxId". Each read queries the handle again, and a missing value throws.
        return viewModel.savedStateHandle[property.annotations.filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            .takeIf { !it.isNullOrEmpty() } ?: property.name]
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

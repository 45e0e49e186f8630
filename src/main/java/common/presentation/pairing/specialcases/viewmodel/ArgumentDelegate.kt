package common.presentation.pairing.specialcases.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Retrieve a view model argument by its definition name
 * (the [ViewModelArgument] name if set and not empty, else the property name)
 */
class ArgumentDelegate<T>(private val viewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {

    /**
     * The key is looked up on every read, with no caching; a non-empty annotation name wins over
     * the property name.
     */
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val argumentName = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
            ?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name

        // The cast is unchecked, so a stored value of the wrong type fails where it is used, not
        // here. Absent and null values both throw.
        @Suppress("UNCHECKED_CAST")
        return viewModel.savedStateHandle.get<T>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

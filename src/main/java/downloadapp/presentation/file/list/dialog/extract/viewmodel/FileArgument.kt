/*
 * Delegate that serves a view model argument from the saved-state entry named after the property
 * or its ViewModelArgument annotation.
 */
package downloadapp.presentation.file.list.dialog.extract.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FileArgument<T, V>(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, T> {

    /**
     * Reads through the constructor's view model, not thisRef.
     */
    override fun getValue(
        thisRef: ArgumentViewModel,
        property: KProperty<*>,
    ): T {
        val argumentName = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name

        // A missing or null entry throws IllegalArgumentException whose message names the Kotlin
        // property, not the resolved key.
        @Suppress("UNCHECKED_CAST")
        return viewModel.savedStateHandle.get<V>(argumentName) as? T
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

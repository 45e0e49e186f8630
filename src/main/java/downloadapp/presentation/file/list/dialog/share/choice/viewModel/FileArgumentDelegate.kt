/*
 * Resolves a delegated view-model property by reading the saved-state handle of the view model
 * passed to the constructor. The key comes from the ViewModelArgument annotation, or from the
 * property name when there is none.
 */
package downloadapp.presentation.file.list.dialog.share.choice.viewModel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Nothing is cached, so every read of the property looks up the saved state again.
 */
class FileArgumentDelegate<T : Any>(private val argumentViewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val annotation = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        val argName = when {
            annotation == null -> property.name
            // An empty or null argumentName counts as no override.
            annotation.argumentName.isNullOrEmpty() -> property.name
            else -> annotation.argumentName ?: property.name
        }
        // A missing key and a stored null both throw IllegalArgumentException, named after the
        // Kotlin property rather than the key.
        return argumentViewModel.savedStateHandle.get<T>(argName) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

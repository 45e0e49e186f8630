/*
 * Gives delegated view-model properties their values from the saved-state handle of the view model
 * given at construction. The key is the ViewModelArgument annotation name when it is set and not
 * empty, and otherwise the property name.
 */
package downloadapp.presentation.file.list.dialog.share.choice.viewModel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The thisRef passed to getValue plays no part; the constructor's view model is the only source.
 */
class PathArgumentDelegate<T : Any>(private val argumentViewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        // Only the first ViewModelArgument annotation on the property is used.
        val annotation = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        val argName = when {
            annotation == null -> property.name
            annotation.argumentName.isNullOrEmpty() -> property.name
            else -> annotation.argumentName ?: property.name
        }
        // Absent or null entries throw at the point of access, and the message names the property,
        // not the key that was looked up.
        return argumentViewModel.savedStateHandle.get<T>(argName) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

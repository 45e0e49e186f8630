/*
 * Supplies the value of a view-model property from the saved-state handle of the view model passed
 * to the constructor. The key is the name given in the property's ViewModelArgument annotation, or
 * else the property's own name.
 */
package downloadapp.presentation.file.list.dialog.share.choice.viewModel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The thisRef passed to getValue is ignored; only the constructor's view model is read.
 */
class BoxIdArgumentDelegate<T : Any>(private val argumentViewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): T {
        val annotation = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        val argName = when {
            annotation == null -> property.name
            // An empty or null annotation name falls back to the property name, the same as having
            // no annotation.
            annotation.argumentName.isNullOrEmpty() -> property.name
            else -> annotation.argumentName ?: property.name
        }
        // Throws if the key is missing or stored as null; the message shows the property name even
        // when the annotation changed the key.
        return argumentViewModel.savedStateHandle.get<T>(argName) ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

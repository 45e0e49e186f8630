/*
 * Property delegate reading a view model argument from the saved state of the given view model,
 * resolving the key anew on every read.
 */
package downloadapp.presentation.file.list.dialog.extract.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BoxIdArgument<T, V>(
    private val viewModel: ArgumentViewModel,
) : ReadOnlyProperty<ArgumentViewModel, T> {

    override fun getValue(
        thisRef: ArgumentViewModel,
        property: KProperty<*>,
    ): T {
        // The key is the first ViewModelArgument annotation's non-empty argumentName, else the
        // property name: boxId with no annotation reads key "boxId".
        val argumentName = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name
        // get argument as V and cast it to T
        @Suppress("UNCHECKED_CAST")
        return viewModel.savedStateHandle.get<V>(argumentName) as? T
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

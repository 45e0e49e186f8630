/*
 * Supplies a view model's String property from its SavedStateHandle. The key is the
 * ViewModelArgument annotation's name, or else the property name. A missing value throws.
 */
package downloadapp.presentation.file.list.common.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FileListMusicViewModelArgumentDelegate(
    private val thisArgument: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, String> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String {
        val annotations = property.annotations
        val argument = annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
        // An empty argumentName counts as unset. For example, an unannotated property boxId reads
        // the key "boxId".
        val argumentName = argument?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
        // The value is looked up through thisArgument, not thisRef, so the constructor's view
        // model supplies the handle.
        return thisArgument.savedStateHandle.get<String>(argumentName)
            ?: throw IllegalArgumentException("Missing argument ${property.name}")
    }
}

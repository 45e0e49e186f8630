package downloadapp.presentation.file.list.operation.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FileOperationStorageListViewModelArgument<T : ArgumentViewModel, V>(
    private val viewModel: ArgumentViewModel
) : ReadOnlyProperty<T, V> {

    /**
     * Returns the value of the property for the given object.
     *
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     *
     * @throws IllegalArgumentException when missing argument in savedStateHandle.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A non-empty annotation name wins. Otherwise the property name is the key, so an
        // unannotated boxId reads "boxId".
        val argumentName = property.annotations.filterIsInstance<ViewModelArgument>()
            .firstOrNull()?.argumentName?.takeIf { it.isNotEmpty() }
            ?: property.name
        // Reads the constructor's view model, not thisRef. An absent or null entry throws
        // IllegalArgumentException.
        return requireNotNull(viewModel.savedStateHandle.get<V>(argumentName)) {
            "Missing argument ${property.name}"
        }
    }

}

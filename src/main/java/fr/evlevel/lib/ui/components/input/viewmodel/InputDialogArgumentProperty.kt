package fr.evlevel.lib.ui.components.input.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that looks up a view-model argument in the saved state of the model given here, not
 * thisRef.
 */
class InputDialogArgumentProperty(
    private val model: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, String?> {
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String? {
        // The saved state key is the annotation's argument name when set, else the property name
        val key =
            property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName?.takeIf { it.isNotEmpty() }
                ?: property.name
        // Null when the key is absent.
        return model.savedStateHandle.get(key)
    }
}

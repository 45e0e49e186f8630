/*
 * Supplies a read-only property delegate that reads a required String argument from an
 * ArgumentViewModel's saved state.
 */
package common.presentation.more.apps.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads the property from the saved state, keyed by its @ViewModelArgument name or else its own name.
fun ArgumentViewModel.BoxIdArgumentDelegate() =
    object : ReadOnlyProperty<ArgumentViewModel, String> {
        // An annotation with an empty argumentName falls back to the property name. Nothing is
        // cached, so each read queries savedStateHandle again and throws whenever the value is
        // absent.
        override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String =
            property.annotations
                .filterIsInstance<ViewModelArgument>()
                .firstOrNull()
                ?.argumentName
                .takeIf { !it.isNullOrEmpty() }
                .let { it ?: property.name }
                .let {
                    savedStateHandle.get<String>(it)
                        ?: throw IllegalArgumentException("Missing argument ${property.name}")
                }
    }

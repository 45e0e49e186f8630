/*
 * Reads a view model argument from the owner's SavedStateHandle through property delegation. The
 * key is the argumentName of a ViewModelArgument annotation on the property, or the property name
 * when that annotation is absent or its name is empty.
 */
package common.presentation.pairing.help.wifi.confirm.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Argument delegate which will return argument for [ArgumentViewModel] using [androidx.lifecycle.SavedStateHandle]
 */
internal class ArgumentDelegate<T, V : Any>(
    argumentOwner: ArgumentViewModel
) : ReadOnlyProperty<ArgumentViewModel, V> {

    private val argumentOwner: ArgumentViewModel = argumentOwner

    /**
     * Nothing is cached, so every access reads the handle again. The thisRef parameter is ignored,
     * and the owner passed to the constructor supplies the handle.
     */
    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): V {
        val argument = property.annotations
            .filterIsInstance<ViewModelArgument>()
            .firstOrNull()
        val key: String = (argument?.argumentName?.takeIf { it.isNotEmpty() }) ?: property.name
        // A missing or null value throws, and the message names the property, not the key that was
        // looked up.
        return argumentOwner.savedStateHandle.get<V>(key)
            ?: throw IllegalArgumentException("Missing argument ${(property.name)}")
    }
}

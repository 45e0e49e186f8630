package downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Reads a mandatory argument from the saved state, keyed by the @ViewModelArgument name or the property name.
internal class RequiredArgumentDelegate(private val argumentViewModel: ArgumentViewModel) : ReadOnlyProperty<ArgumentViewModel, String> {

    override fun getValue(thisRef: ArgumentViewModel, property: KProperty<*>): String {
        val argumentName = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()?.argumentName
            ?.takeIf { it.isNotEmpty() }
            ?: property.name
        // Throws IllegalArgumentException when the key is absent or holds null.
        return requireNotNull(argumentViewModel.savedStateHandle.get<String>(argumentName)) { "Missing argument ${property.name}" }
    }
}

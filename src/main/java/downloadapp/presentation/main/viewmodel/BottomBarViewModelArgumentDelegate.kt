/*
 * Property delegate that looks up an argument in the owner's SavedStateHandle on every read and
 * casts it to the declared type. The key is the name in a ViewModelArgument annotation, or the
 * property name when none is set.
 */
package downloadapp.presentation.main.viewmodel

import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BottomBarViewModelArgumentDelegate<T, V>(
  private val argumentViewModel: ArgumentViewModel,
) : ReadOnlyProperty<Any?, V> {
  @Suppress("UNCHECKED_CAST")
  override operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
    val annotation = property.annotations
      .filterIsInstance<ViewModelArgument>()
      .firstOrNull()
    // Falls back to the property name when no explicit argument name is set
    val argumentName = annotation?.argumentName?.takeIf { it.isNotEmpty() } ?: property.name
    // An absent or null entry throws. The cast to V is unchecked, so a wrong type may only fail
    // where the caller uses the value.
    return requireNotNull(argumentViewModel.savedStateHandle.get<Any>(argumentName)) {
      "Missing argument ${property.name}"
    } as V
  }
}

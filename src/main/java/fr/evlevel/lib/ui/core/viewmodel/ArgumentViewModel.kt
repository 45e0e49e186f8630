package fr.evlevel.lib.ui.core.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadOnlyProperty

/**
 * A view model whose navigation arguments are read from its [savedStateHandle], which holds the
 * arguments of its destination.
 */
interface ArgumentViewModel {
    val savedStateHandle: SavedStateHandle
}

/**
 * Names the argument a property is read from, when it differs from the property name.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelArgument(val argumentName: String = "")

/**
 * A property holding a navigation argument of the view model, read from its saved state under the
 * [ViewModelArgument] name of the property, or else the property name. It is read on each access.
 * A missing argument is null for a nullable type and throws IllegalArgumentException otherwise.
 */
inline fun <reified T> ArgumentViewModel.argument(): ReadOnlyProperty<ArgumentViewModel, T> =
    ReadOnlyProperty { thisRef, property ->
        val key = property.annotations.filterIsInstance<ViewModelArgument>().firstOrNull()
            ?.argumentName?.takeIf { it.isNotEmpty() }
            ?: property.name
        val value = thisRef.savedStateHandle.get<T>(key)
        if (value == null && null !is T) throw IllegalArgumentException("Missing argument ${property.name}")
        value as T
    }

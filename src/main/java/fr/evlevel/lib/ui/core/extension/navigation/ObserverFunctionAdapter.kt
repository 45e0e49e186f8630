/*
 * Adapts a Kotlin function into an Observer that passes each value to it, with equality and hash
 * code taken from the wrapped function, so two adapters of one function compare equal.
 */
package fr.evlevel.lib.ui.core.extension.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when its delegate equals this
        // function, not only instances of this class.
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.functionDelegate
        else
            false
    }

    override fun hashCode(): Int = function.hashCode()
}

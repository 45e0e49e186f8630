/*
 * Adapts a one-argument function into an observer that passes every emitted value to that
 * function.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FileListFragmentObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        this.function(t)
    }

    /**
     * Equal to any observer adapter whose delegate equals the wrapped function; hashCode uses the
     * same function, so equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*>
                && other is FunctionAdapter
                && this.function == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int = this.function.hashCode()
}

/*
 * Observes path strings and makes the browser view model navigate to each one; equality compares
 * function delegates, so two such observers for the same view model count as equal.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.lifecycle.Observer
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import kotlin.jvm.internal.FunctionAdapter

class FileListFragmentNavigateObserver(private val model: FileBrowserViewModel) :
    Observer<String>, FunctionAdapter {
    override fun onChanged(t: String) {
        model.navigateToPath(t)
    }

    /**
     * Equality and hashCode both use the bound method reference, so observers that are equal also
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = model::navigateToPath

    override fun hashCode() = functionDelegate.hashCode()
}

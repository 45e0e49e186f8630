package downloadapp.presentation.file.list.common.ui

import android.content.Intent

/**
 * Starts the given activity intent from the bound FileListFragment.
 */
class ShareLinkActivityStarter(private val receiver: Any) : (Intent) -> Unit {
    /**
     * The cast expects the bound receiver to be a FileListFragment; any other receiver throws
     * ClassCastException here.
     */
    override fun invoke(intent: Intent) {
        (this.receiver as FileListFragment).startActivity(intent)
    }
}

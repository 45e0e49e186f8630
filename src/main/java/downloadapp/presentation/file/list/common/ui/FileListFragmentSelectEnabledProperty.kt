/*
 * A mutable property reference to a menu provider's select flag: reading returns the flag, and
 * writing first enables or disables the select menu item and then stores the flag.
 */
package downloadapp.presentation.file.list.common.ui

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FileListFragmentSelectEnabledProperty(receiver: FileListMenuProvider) :
    MutablePropertyReference0Impl(
        receiver,
        FileListMenuProvider::class.java,
        "isSelectEnabled",
        "isSelectEnabled()Z",
        0
    ) {
    override fun get(): Boolean {
        return (this.receiver as FileListMenuProvider).isSelectEnabled
    }

    override fun set(value: Any?) {
        val receiver = this.receiver as FileListMenuProvider
        val enabled = value as Boolean
        // Keep the menu item in sync with the flag
        receiver.selectMenuItem?.isEnabled = enabled
        // When the menu item is still null, the safe call skips it and only the flag is stored.
        receiver.isSelectEnabled = enabled
    }
}

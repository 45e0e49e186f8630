/*
 * Dialog click listener that runs the supplied doOnQuit callback for any button.
 */
package common.presentation.reboot.ui

import android.content.DialogInterface

class ServerRebootViewHolderQuitListener(
	private val doOnQuit: () -> Unit
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		doOnQuit()
	}
}

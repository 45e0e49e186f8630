/*
 * Dialog click listener whose handler ignores both the dialog and the button index.
 */
package common.presentation.reboot.ui

import android.content.DialogInterface

class ServerRebootViewHolderDialogListener
	: DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		/* Do nothing */
	}
}

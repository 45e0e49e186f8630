package downloadapp.presentation.more.debug.mapper

import android.content.Context
import downloadapp.presentation.more.debug.model.DebugItem
import fr.evlevel.download.R

/**
 * The label of an open-file mode; DebugItemUpdater maps a chosen label back to its mode, so the
 * labels must stay distinct.
 */
internal class DebugOverrideOpenModeToString(
    private val context: Context,
) : (DebugItem.Override.OpenFile.Mode) -> String {
    override fun invoke(mode: DebugItem.Override.OpenFile.Mode): String = when (mode) {
        DebugItem.Override.OpenFile.Mode.DEFAULT -> R.string.debug_boolean_reset_value
        DebugItem.Override.OpenFile.Mode.CONTENT -> R.string.debug_open_content
        DebugItem.Override.OpenFile.Mode.NONE_AVAILABLE -> R.string.debug_open_not_available
    }.str(context)
}

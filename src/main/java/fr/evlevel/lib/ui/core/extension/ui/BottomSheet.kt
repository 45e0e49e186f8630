package fr.evlevel.lib.ui.core.extension.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Caps the height of this bottom sheet at [ratio] of the screen height (0.8 for 80%). Call it once
 * the dialog exists (onViewCreated or later).
 */
fun BottomSheetDialogFragment.setMaxHeight(ratio: Float) {
    (dialog as? BottomSheetDialog)?.behavior?.maxHeight =
        (resources.displayMetrics.heightPixels * ratio).toInt()
}

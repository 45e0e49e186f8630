/*
 * Reuses the picker bottom sheet unchanged and adds no members or behaviour of its own.
 */
package downloadapp.presentation.file.list.common.ui

import fr.evlevel.lib.ui.components.picker.ui.PickerBottomSheetDialogFragment

class SortPickerFragment : PickerBottomSheetDialogFragment()

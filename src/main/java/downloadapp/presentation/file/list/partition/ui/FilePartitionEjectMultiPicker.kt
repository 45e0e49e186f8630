/*
 * A bottom-sheet picker dialog that adds no behaviour to its picker base class.
 */
package downloadapp.presentation.file.list.partition.ui

import fr.evlevel.lib.ui.components.picker.ui.PickerBottomSheetDialogFragment

class FilePartitionEjectMultiPicker : PickerBottomSheetDialogFragment() {
}

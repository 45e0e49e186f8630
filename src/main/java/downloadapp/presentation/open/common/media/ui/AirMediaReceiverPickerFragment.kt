/*
 * A picker bottom sheet dialog fragment that inherits all behavior unchanged from
 * PickerBottomSheetDialogFragment.
 */
package downloadapp.presentation.open.common.media.ui

import fr.evlevel.lib.ui.components.picker.ui.PickerBottomSheetDialogFragment

class AirMediaReceiverPickerFragment : PickerBottomSheetDialogFragment()

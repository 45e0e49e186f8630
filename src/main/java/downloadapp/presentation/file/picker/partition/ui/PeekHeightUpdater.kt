/*
 * A Runnable that animates the sheet's peek height to the list's current height, skipping the call
 * when the two already match.
 */
package downloadapp.presentation.file.picker.partition.ui

internal class PeekHeightUpdater(
    private val holder: PartitionPickerViewHolder
) : Runnable {

    override fun run() {
        with(holder.binding.partitionPickerList) {
            if (height != holder.behavior.peekHeight) {
                holder.behavior.setPeekHeight(height, true)
            }
        }
    }
}

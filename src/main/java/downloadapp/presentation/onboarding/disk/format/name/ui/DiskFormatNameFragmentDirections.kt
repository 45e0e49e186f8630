/*
 * Builds the navigation action from the name screen to the format progress screen. It packs the
 * box id and the DiskFormat under the same "boxId" and "diskFormat" keys that
 * DiskFormatNameFragmentArgs.fromBundle reads back. The outer class has a private constructor, so
 * callers obtain the action through the companion factory.
 */
package downloadapp.presentation.onboarding.disk.format.name.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import fr.evlevel.download.R
import java.io.Serializable

class DiskFormatNameFragmentDirections private constructor() {
    data class ActionDiskFormatNameToDiskFormatProgress(
        val boxId: String,
        val diskFormat: DiskFormat
    ) : NavDirections {
        override val actionId: Int = R.id.action_diskFormatName_to_diskFormatProgress

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(DiskFormat::class.java)) {
                    result.putParcelable("diskFormat", this.diskFormat as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiskFormat::class.java)) {
                    result.putSerializable("diskFormat", this.diskFormat as Serializable)
                } else {
                    throw UnsupportedOperationException(DiskFormat::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A new Bundle is built on every read of arguments, reflecting the current boxId
                // and diskFormat.
                return result
            }
    }

    companion object {
        fun actionDiskFormatNameToDiskFormatProgress(boxId: String, diskFormat: DiskFormat):
                NavDirections = ActionDiskFormatNameToDiskFormatProgress(boxId, diskFormat)
    }
}

/*
 * Describes the two navigation actions that leave the disk format warning screen. Each action is a
 * value object that pairs a fixed action id with the Bundle of arguments it carries. Both actions
 * carry the box id; one adds the chosen DiskFormat and the other a numeric disk id. Callers get
 * instances through the companion factories, which return them as plain NavDirections. equals and
 * hashCode cover every argument, so two actions with equal values compare equal.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its nested classes and
 * companion factories are used.
 */
class DiskFormatWarningFragmentDirections private constructor() {
    class ActionDiskFormatWarningToDiskFormatName(
            val boxId: String,
            val diskFormat: DiskFormat
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_diskFormatWarning_to_diskFormatName

        /**
         * The suppression covers the casts below, and each cast runs only after the matching
         * isAssignableFrom check on DiskFormat has passed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            // A new Bundle is built on every read, so changing one returned Bundle does not affect
            // later reads.
            val result = Bundle()
            result.putString("boxId", this.boxId)
            // Parcelable is tried first, so a DiskFormat that implements both interfaces is stored
            // with putParcelable under "diskFormat".
            if (Parcelable::class.java.isAssignableFrom(DiskFormat::class.java)) {
                result.putParcelable("diskFormat", this.diskFormat as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DiskFormat::class.java)) {
                result.putSerializable("diskFormat", this.diskFormat as Serializable)
            } else {
                // Building the action always succeeds; this exception appears only when arguments
                // is read.
                throw UnsupportedOperationException(DiskFormat::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDiskFormatWarningToDiskFormatName

            if (boxId != other.boxId) return false
            if (diskFormat != other.diskFormat) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the multiplier 31, matching the two fields compared in
            // equals.
            var result = boxId.hashCode()
            result = 31 * result + diskFormat.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionDiskFormatWarningToDiskFormatName(boxId=$boxId, diskFormat=$diskFormat)"
        }
    }

    class ActionDiskFormatWarningToDiskDefault(
            val boxId: String,
            val diskId: Long
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_diskFormatWarning_to_diskDefault

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            // diskId is stored as a primitive long, so the receiving side must read it with
            // getLong under the same key.
            result.putLong("diskId", this.diskId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDiskFormatWarningToDiskDefault

            if (boxId != other.boxId) return false
            if (diskId != other.diskId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = boxId.hashCode()
            // Long.hashCode folds the high 32 bits into the low 32 bits. For example, diskId 1
            // hashes to 1, giving 31 * boxId.hashCode() + 1.
            result = 31 * result + diskId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionDiskFormatWarningToDiskDefault(boxId=$boxId, diskId=$diskId)"
        }
    }

    companion object {
        /**
         * Both factories return the NavDirections interface, so callers do not depend on the
         * concrete nested classes.
         */
        fun actionDiskFormatWarningToDiskFormatName(boxId: String, diskFormat: DiskFormat): NavDirections =
            ActionDiskFormatWarningToDiskFormatName(boxId, diskFormat)

        fun actionDiskFormatWarningToDiskDefault(boxId: String, diskId: Long): NavDirections =
            ActionDiskFormatWarningToDiskDefault(boxId, diskId)
    }
}

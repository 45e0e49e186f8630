/*
 * Builds the two navigation actions that leave the photo sync destination screen, one to the sync
 * settings screen and one to the file operation screen. Each action is a data class that holds its
 * arguments and pairs a fixed action id with a Bundle. The companion functions only forward their
 * parameters to the constructors. The private constructor stops the outer class from being created
 * elsewhere, so callers go through the companion.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R
import java.io.Serializable

class PhotoSyncDestinationFragmentDirections private constructor() {
    data class ActionPhotoSyncDestinationToPhotoSyncSettings(
        val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_photoSyncDestination_to_photoSyncSettings

        /**
         * A new Bundle is built on every read, and its keys, such as "boxId", must match the
         * argument names the target screen reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", boxId)
                return result
            }
    }

    /**
     * The default resultKey repeats the one in the companion factory, so the two literals must be
     * changed together or the two ways of building the action will disagree.
     */
    data class ActionPhotoSyncDestinationToFileOperation(val boxId: String, val startPath: String, val fileOperation: FileOperation, val resultKey: String = "x-PhotoSyncDestinationFragment-key-select-destination-result") : NavDirections {
        override val actionId: Int = R.id.action_photoSyncDestination_to_file_operation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", boxId)
                result.putString("startPath", startPath)
                // The check looks at the declared class, not the runtime object, so one branch is
                // fixed for FileOperation. If it implements neither interface, the exception is
                // thrown when arguments is read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java)) {
                    result.putParcelable("fileOperation", fileOperation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
                    result.putSerializable("fileOperation", fileOperation as Serializable)
                } else {
                    throw UnsupportedOperationException(FileOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("resultKey", resultKey)
                return result
            }
    }


    /**
     * The factory defaults mirror the constructor defaults, so omitting resultKey gives the same
     * object either way.
     */
    companion object {
        fun actionPhotoSyncDestinationToPhotoSyncSettings(
            boxId: String
        ) = ActionPhotoSyncDestinationToPhotoSyncSettings(
            boxId
        )

        fun actionPhotoSyncDestinationToFileOperation(
            boxId: String,
            startPath: String,
            fileOperation: FileOperation,
            resultKey: String = "x-PhotoSyncDestinationFragment-key-select-destination-result"
        ) = ActionPhotoSyncDestinationToFileOperation(boxId, startPath, fileOperation, resultKey)


    }
}

/*
 * Builds the navigation actions that lead out of the download list screen. Each nested data class
 * pairs a destination action id with that destination's arguments. Its arguments getter builds a
 * new Bundle on every read, using fixed key names that must match what the destination expects.
 * Companion factory functions create the actions and return them typed only as NavDirections.
 */
package downloadapp.presentation.download.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

/**
 * Has no instances; it only groups the action classes and their factories.
 */
class DownloadListFragmentDirections private constructor() {
    /**
     * Carries the picker model and a result key; when the key is left out it defaults to a fixed
     * string.
     */
    data class ActionDownloadListToDeleteTypePicker(
        val pickerUi: PickerUi,
        val resultKey: String = "x-DownloadListPageFragment-deleteTypePickerResult"
    ) : NavDirections {
        override val actionId: Int = R.id.action_downloadList_to_deleteTypePicker

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the instance. When PickerUi
                // implements both interfaces, the Parcelable branch wins.
                if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
                    result.putParcelable("pickerUi", this.pickerUi as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
                    result.putSerializable("pickerUi", this.pickerUi as Serializable)
                } else {
                    // The failure happens only when arguments is read, not when the action is
                    // built.
                    throw UnsupportedOperationException(PickerUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // resultKey is written after the picker, under its own key, in every case.
                result.putString("resultKey", this.resultKey)
                return result
            }
    }

    /**
     * fileOperation follows the same Parcelable-then-Serializable rule as the picker action, and
     * resultKey defaults to its own fixed string.
     */
    data class ActionDownloadListToSelectDownloadDestination(
        val boxId: String,
        val startPath: String,
        val fileOperation: FileOperation,
        val resultKey: String = "x-key-select-download-destination-result"
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_downloadList_to_selectDownloadDestination

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putString("startPath", this.startPath)
                // When FileOperation implements neither interface, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java)) {
                    result.putParcelable("fileOperation", this.fileOperation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
                    result.putSerializable("fileOperation", this.fileOperation as Serializable)
                } else {
                    throw UnsupportedOperationException(FileOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("resultKey", this.resultKey)
                return result
            }
    }

    /**
     * Passes only the box id, under the same "boxId" key that DownloadListFragmentArgs reads.
     */
    data class ActionDownloadListToNoDownload(
        val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_downloadList_to_noDownload

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    data class ActionDownloadListToDownloadDetails(
        val boxId: String,
        val downloadId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_downloadList_to_downloadDetails

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // downloadId is stored as a Long, so the destination must read it with getLong
                // under "downloadId".
                result.putLong("downloadId", this.downloadId)
                return result
            }
    }

    /**
     * Sends the box id and a storage name as two plain strings.
     */
    data class ActionDownloadListToDownloadBadConfig(
        val boxId: String,
        val storageName: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_downloadList_to_downloadBadConfig

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putString("storageName", this.storageName)
                return result
            }
    }

    /**
     * resultKey may be null. putString still writes the key, so the bundle holds "resultKey"
     * mapped to null rather than leaving the key out.
     */
    data class ActionDownloadListToAddDownload(
        val boxId: String,
        val resultKey: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_downloadList_to_addDownload

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                result.putString("resultKey", this.resultKey)
                return result
            }
    }

    /**
     * The factories only build the matching data class. Their return type hides the concrete class
     * from callers.
     */
    companion object {
        /**
         * No result key parameter is offered here, so this action always uses the default key.
         */
        fun actionDownloadListToDeleteTypePicker(pickerUi: PickerUi):
                NavDirections =
                ActionDownloadListToDeleteTypePicker(pickerUi)

        /**
         * The default key here repeats the data class default, so omitting it either way gives the
         * same bundle.
         */
        fun actionDownloadListToSelectDownloadDestination(
            boxId: String,
            startPath: String,
            fileOperation: FileOperation,
            resultKey: String = "x-key-select-download-destination-result"
        ): NavDirections =
                ActionDownloadListToSelectDownloadDestination(boxId, startPath,
                fileOperation, resultKey)

        fun actionDownloadListToNoDownload(boxId: String): NavDirections =
                ActionDownloadListToNoDownload(boxId)

        fun actionDownloadListToDownloadDetails(
            boxId: String,
            downloadId: Long
        ): NavDirections =
                ActionDownloadListToDownloadDetails(boxId, downloadId)

        fun actionDownloadListToDownloadBadConfig(
            boxId: String,
            storageName: String
        ): NavDirections =
                ActionDownloadListToDownloadBadConfig(boxId, storageName)

        /**
         * resultKey has no default, so callers must pass it explicitly, even as null.
         */
        fun actionDownloadListToAddDownload(boxId: String, resultKey: String?):
                NavDirections = ActionDownloadListToAddDownload(boxId, resultKey)
    }
}

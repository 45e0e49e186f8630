/*
 * Describes the two navigation actions out of the file-operation browser: one to a sort picker and
 * one to a create-folder screen. Each action pairs a fixed destination id with a Bundle that is
 * rebuilt on every read of arguments. The companion factories are the intended entry points, and
 * they leave each resultKey at its default.
 */
package downloadapp.presentation.file.list.operation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

public class FileOperationFragmentDirections private constructor() {
    public data class ActionFileOperationBrowserToSortPicker(
        public val pickerUi: PickerUi,
        public val resultKey: String = "x-DestinationPicker-sortTypeChoice",
    ) : NavDirections {
        /**
         * The destination is fixed per action class, so only the bundle contents change from one
         * instance to another.
         */
        public override val actionId: Int = R.id.action_file_operation_browser_to_sortPicker

        /**
         * The casts below are only reached after the runtime checks on PickerUi's class, which is
         * why the compiler's never-succeeds warning is silenced.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a PickerUi implementing both interfaces is stored as
            // a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
                result.putParcelable("pickerUi", this.pickerUi as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
                result.putSerializable("pickerUi", this.pickerUi as Serializable)
            } else {
                throw UnsupportedOperationException(PickerUi::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("resultKey", this.resultKey)
            return result
        }
    }

    public data class ActionFileOperationBrowserToFileCreateFolder(
        public val boxId: String,
        public val path: String,
        public val resultKey: String = "x-FileOperationFileListFragment-key-action-result",
        public val files: Array<FileElement>,
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_file_operation_browser_to_fileCreateFolder

        public override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("boxId", this.boxId)
            result.putString("path", this.path)
            result.putString("resultKey", this.resultKey)
            // The receiver must read this key as a Parcelable array, which requires FileElement to
            // be Parcelable.
            result.putParcelableArray("files", this.files)
            return result
        }
    }

    public companion object {
        public fun actionFileOperationBrowserToSortPicker(pickerUi: PickerUi): NavDirections =
                ActionFileOperationBrowserToSortPicker(
                pickerUi)

        /**
         * The named argument is needed because resultKey, which has a default, comes before files
         * in the constructor.
         */
        public fun actionFileOperationBrowserToFileCreateFolder(
            boxId: String,
            path: String,
            files: Array<FileElement>,
        ): NavDirections = ActionFileOperationBrowserToFileCreateFolder(boxId, path, files = files)
    }
}

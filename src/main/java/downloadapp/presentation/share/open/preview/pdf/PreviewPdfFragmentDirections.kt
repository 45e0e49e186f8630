/*
 * Holds the action from the PDF preview to the open screen. It turns its fields into the argument
 * Bundle that navigation delivers there, under the keys boxId, file and resultKey.
 */
package downloadapp.presentation.share.open.preview.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.download.R
import java.io.Serializable

object PreviewPdfFragmentDirections {
    data class SharePreviewPdfToOpenFragment(
        val boxId: String,
        val file: OpenFileModel,
        val resultKey: String = "x-PreviewFileDialogFragment-actionDownloadInCacheResult"
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.sharePreviewPdfToOpenFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("boxId", boxId)
                // Parcelable wins over Serializable when the model implements both. A new Bundle
                // is built on every read of arguments.
                if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                    __result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                    __result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException(OpenFileModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The result key is a fixed default string unless the caller passes another one.
                __result.putString("resultKey", this.resultKey)
                return __result
            }
    }
}

/*
 * Describes the navigation action from the PDF preview to the open screen. It packs the box id,
 * the file model and a result key into a fresh Bundle each time `arguments` is read.
 */
package downloadapp.presentation.file.open.preview.pdf.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.open.other.common.model.OpenFileModel

import fr.evlevel.download.R

import java.io.Serializable

class PreviewPdfFragmentDirections private constructor() {

    /**
     * resultKey keeps its fixed default unless the caller supplies one, and travels in the bundle
     * alongside the other two values.
     */
    data class FilePreviewPdfToOpenFragment(
        val boxId: String,
        val file: OpenFileModel,
        val resultKey: String = "x-PreviewFileDialogFragment-actionDownloadInCacheResult"
    ) : NavDirections {

        override val actionId: Int = R.id.filePreviewPdfToOpenFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("boxId", this.boxId)
                // Parcelable is checked first, so a model implementing both interfaces is stored
                // with putParcelable; one implementing neither makes every read of `arguments`
                // throw.
                if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                    __result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                    __result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException(OpenFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putString("resultKey", this.resultKey)
                return __result
            }
    }
}

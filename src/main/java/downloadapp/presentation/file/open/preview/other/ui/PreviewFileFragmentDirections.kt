/*
 * Describes the move from the preview screen to the open-file screen. It packs boxId, file and a
 * result key into a Bundle tagged with the filePreviewFileToOpenFragment action id. The
 * constructor is private, so callers go through the companion factory, which returns the private
 * data class typed only as NavDirections.
 */
package downloadapp.presentation.file.open.preview.other.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.RestrictTo
import androidx.navigation.NavDirections

import downloadapp.presentation.open.other.common.model.OpenFileModel

import java.io.Serializable

public class PreviewFileFragmentDirections private constructor() {
  private data class FilePreviewFileToOpenFragment(
    public val boxId: String,
    public val file: OpenFileModel,
    public val resultKey: String =
        "x-PreviewFileDialogFragment-actionDownloadInCacheResult",
  ) : NavDirections {
    public override val actionId: Int = fr.evlevel.download.R.id.filePreviewFileToOpenFragment

    public override val arguments: Bundle
      @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // Parcelable is tried first, so a type that is both Parcelable and Serializable is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // resultKey is always written, so the receiving side gets the default key even when the
        // caller gave none.
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public companion object {
    public fun filePreviewFileToOpenFragment(
      boxId: String,
      file: OpenFileModel,
      resultKey: String = "x-PreviewFileDialogFragment-actionDownloadInCacheResult",
    ): NavDirections = FilePreviewFileToOpenFragment(boxId, file, resultKey)
  }
}

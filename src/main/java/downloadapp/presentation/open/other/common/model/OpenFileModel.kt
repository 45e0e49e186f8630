/*
 * Parcelable record of a file to open: name, optional MIME type, file type, size and path,
 * storable in a Bundle.
 */
package downloadapp.presentation.open.other.common.model

import android.os.Parcelable

import downloadapp.presentation.file.list.common.model.FileType

import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenFileModel(
    val name: String,
    val mimeType: String?,
    val type: FileType,
    val size: Long,
    val path: String,
) : Parcelable

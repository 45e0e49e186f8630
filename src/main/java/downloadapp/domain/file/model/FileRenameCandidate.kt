/*
 * Old and new name for a file or folder; both can be null.
 */
package downloadapp.domain.file.model

data class FileRenameCandidate(
    val originalName: String?,
    val newName: String?,
    val isFolder: Boolean
)

/*
 * Carries a box id, a path, a NameOperation.Rename, a result key and a FileElement array to the
 * rename dialog action. The Rename value goes in through the Parcelable-or-Serializable check,
 * while the array always goes through putParcelableArray. Equality compares the single-value
 * fields with == and the array by content. Hashing mixes all five fields in the same order, so
 * equal directions always hash alike.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import fr.evlevel.download.R
import java.io.Serializable
import java.util.Arrays

public class `FilesDirections$ActionGlobalFileRenameDialog`(
  public val boxId: String,
  public val path: String,
  public val operation: NameOperation.Rename,
  public val resultKey: String,
  public val `files`: Array<FileElement>,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileRenameDialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("path", this.path)
      // The check uses NameOperation.Rename, the declared type of the field, so only the
      // interfaces of that subtype decide the branch.
      if (Parcelable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
        result.putParcelable("operation", this.operation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NameOperation.Rename::class.java)) {
        result.putSerializable("operation", this.operation as Serializable)
      } else {
        throw UnsupportedOperationException(NameOperation.Rename::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("resultKey", this.resultKey)
      result.putParcelableArray("files", this.`files`)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileRenameDialog`) return false
    return boxId == other.boxId &&
        path == other.path &&
        operation == other.operation &&
        resultKey == other.resultKey &&
        Arrays.equals(files, other.files)
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + operation.hashCode()
    result = 31 * result + resultKey.hashCode()
    // With five fields, the first field's hash is multiplied by 31^4 = 923521 before Int overflow
    // wraps it.
    result = 31 * result + Arrays.hashCode(files)
    return result
  }

  override fun toString(): String = "ActionGlobalFileRenameDialog(boxId=" + boxId + ", path=" +
      path + ", operation=" + operation + ", resultKey=" + resultKey + ", files=" +
      files.contentToString() + ")"
}

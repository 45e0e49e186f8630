/*
 * Carries a box id, a path, a result key and a FileElement array to the create-folder dialog
 * action. Equality compares the array element by element with Arrays.equals, and hashing uses
 * Arrays.hashCode, so two directions built from distinct arrays with the same elements are equal.
 * toString prints the array contents rather than the array reference.
 */
package fr.evlevel.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import java.util.Arrays

public class `FilesDirections$ActionGlobalFileCreateFolderDialog`(
  public val boxId: String,
  public val path: String,
  public val resultKey: String,
  public val `files`: Array<FileElement>,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileCreateFolderDialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("path", this.path)
      result.putString("resultKey", this.resultKey)
      // putParcelableArray accepts this array only because FileElement is a Parcelable subtype. An
      // empty array is stored as it is.
      result.putParcelableArray("files", this.`files`)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileCreateFolderDialog`) return false
    return boxId == other.boxId &&
        path == other.path &&
        resultKey == other.resultKey &&
        Arrays.equals(files, other.files)
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + resultKey.hashCode()
    // For an empty array, Arrays.hashCode gives 1, so that case still adds 1 to 31 times the
    // running hash.
    result = 31 * result + Arrays.hashCode(files)
    return result
  }

  override fun toString(): String = "ActionGlobalFileCreateFolderDialog(boxId=" + boxId + ", path=" +
      path + ", resultKey=" + resultKey + ", files=" + files.contentToString() + ")"
}

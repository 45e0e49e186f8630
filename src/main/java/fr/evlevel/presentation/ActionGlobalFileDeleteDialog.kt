/*
 * Carries a box id, a path, a result key and the FileElement array to delete into the delete
 * dialog action, each under its own field name. Arrays are compared and hashed by content, so
 * equal elements in the same order give equal directions, while the same elements in another order
 * do not.
 */
package fr.evlevel.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R
import java.util.Arrays

public class `FilesDirections$ActionGlobalFileDeleteDialog`(
  public val boxId: String,
  public val path: String,
  public val resultKey: String,
  public val `files`: Array<FileElement>,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileDeleteDialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("path", this.path)
      result.putString("resultKey", this.resultKey)
      result.putParcelableArray("files", this.`files`)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileDeleteDialog`) return false
    return boxId == other.boxId &&
        path == other.path &&
        resultKey == other.resultKey &&
        Arrays.equals(files, other.files)
  }

  /**
   * Each step multiplies the running hash by 31 and adds the next field's hash, wrapping on Int
   * overflow. For example, field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + resultKey.hashCode()
    result = 31 * result + Arrays.hashCode(files)
    return result
  }

  override fun toString(): String = "ActionGlobalFileDeleteDialog(boxId=" + boxId + ", path=" +
      path + ", resultKey=" + resultKey + ", files=" + files.contentToString() + ")"
}

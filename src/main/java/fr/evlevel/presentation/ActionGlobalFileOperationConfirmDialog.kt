/*
 * Carries a ConfirmOperation and a result key to the operation confirmation dialog action. The
 * getter writes the ConfirmOperation first and then the result key. If ConfirmOperation is neither
 * Parcelable nor Serializable, it throws before the key is written, and no Bundle is returned.
 * Equality needs both fields to be equal.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalFileOperationConfirmDialog`(
  public val confirmOperation: ConfirmOperation,
  public val resultKey: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fileOperationConfirmDialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the ConfirmOperation class itself, so a subclass instance still goes
      // through the branch chosen for the declared type.
      if (Parcelable::class.java.isAssignableFrom(ConfirmOperation::class.java)) {
        result.putParcelable("confirmOperation", this.confirmOperation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConfirmOperation::class.java)) {
        result.putSerializable("confirmOperation", this.confirmOperation as Serializable)
      } else {
        throw UnsupportedOperationException(ConfirmOperation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("resultKey", this.resultKey)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalFileOperationConfirmDialog`) return false
    return confirmOperation == other.confirmOperation &&
        resultKey == other.resultKey
  }

  /**
   * The hash starts from confirmOperation's hash, then becomes 31 times that plus the key's hash.
   * For example, hashes 2 and 5 give 67.
   */
  override fun hashCode(): Int {
    var result = confirmOperation.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalFileOperationConfirmDialog(confirmOperation=" + confirmOperation + ", resultKey=" +
      resultKey + ")"
}

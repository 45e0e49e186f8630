/*
 * Navigation directions to the sort picker. The picker UI and result key it carries are put into a
 * new Bundle on each read of arguments, and equality, hash and text form use both values.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

/**
 * Directions to the sort picker. The picked sort type comes back under resultKey.
 */
public class `FilesDirections$ActionGlobalSortTypeChoice`(
  public val pickerUi: PickerUi,
  public val resultKey: String = "x-FileListFragment-sortTypeChoice",
) : NavDirections {
  public override val actionId: Int = R.id.action_global_sortTypeChoice

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins when PickerUi is both; if it is neither, every read of arguments throws
      // instead of building a bundle.
      if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putParcelable("pickerUi", this.pickerUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putSerializable("pickerUi", this.pickerUi as Serializable)
      } else {
        throw UnsupportedOperationException(PickerUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The key is stored as given, so the default applies only when the caller omits it.
      result.putString("resultKey", this.resultKey)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalSortTypeChoice`) return false
    return pickerUi == other.pickerUi &&
        resultKey == other.resultKey
  }

  override fun hashCode(): Int {
    // Combines both fields as 31 * hash(pickerUi) + hash(resultKey); for example, hashes 2 and 5
    // give 67.
    var result = pickerUi.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  /**
   * The text leaves out the FilesDirections$ prefix of the class name.
   */
  override fun toString(): String =
      "ActionGlobalSortTypeChoice(pickerUi=" + pickerUi + ", resultKey=" + resultKey + ")"
}

/*
 * Describes a navigation action to the eject multi-picker. It carries one PickerUi plus a fixed
 * result key, and the NavController reads actionId and arguments when navigate is called with it.
 * The arguments getter builds a fresh Bundle on every read, so changes made to one returned Bundle
 * never reach later reads.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

public class `FilesDirections$ActionGlobalEjectMultiPicker`(
  public val pickerUi: PickerUi,
) : NavDirections {
  /**
   * This key is the same for every instance, so two directions differ only by pickerUi. The
   * receiving screen has to post its choice under this same key.
   */
  public val resultKey: String = "x-key-eject-choice-result"

  public override val actionId: Int = R.id.action_global_ejectMultiPicker

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putParcelable("pickerUi", this.pickerUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putSerializable("pickerUi", this.pickerUi as Serializable)
      } else {
        throw UnsupportedOperationException(PickerUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("resultKey", this.resultKey)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalEjectMultiPicker`) return false
    return pickerUi == other.pickerUi &&
        resultKey == other.resultKey
  }

  override fun hashCode(): Int {
    var result = pickerUi.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalEjectMultiPicker(pickerUi=" + pickerUi + ", resultKey=" + resultKey + ")"
}

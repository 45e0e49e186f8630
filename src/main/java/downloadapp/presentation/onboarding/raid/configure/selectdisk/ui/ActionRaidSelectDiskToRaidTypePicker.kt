/*
 * Describes the navigation step that opens the RAID type picker, passing the PickerUi to display
 * and a fixed resultKey string. Both values go into the Bundle that arguments returns. The
 * resultKey is the same on every instance and is not a constructor parameter, so in practice two
 * instances differ, compare unequal or hash differently only through pickerUi.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

public class ActionRaidSelectDiskToRaidTypePicker(
  public val pickerUi: PickerUi,
) : NavDirections {
  /**
   * Set the same way for every instance and read-only, so callers cannot give a step a different
   * key.
   */
  public val resultKey: String = "x-RaidSelectDiskFragment-type-picker-result"

  public override val actionId: Int = R.id.action_raidSelectDisk_to_raidTypePicker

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
      // This line runs only after the pickerUi entry succeeds. If the class check throws, no
      // Bundle with a resultKey is ever returned.
      result.putString("resultKey", this.resultKey)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionRaidSelectDiskToRaidTypePicker

    if (this.pickerUi != other.pickerUi) return false
    if (this.resultKey != other.resultKey) return false

    return true
  }

  /**
   * resultKey is folded into the hash even though it is constant, so the result still varies only
   * with pickerUi.
   */
  public override fun hashCode(): Int {
    var result = pickerUi.hashCode()
    result = 31 * result + resultKey.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionRaidSelectDiskToRaidTypePicker(pickerUi=$pickerUi, resultKey=$resultKey)"
}

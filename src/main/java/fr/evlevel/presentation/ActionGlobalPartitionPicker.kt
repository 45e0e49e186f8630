/*
 * Describes the partition picker action. It takes a box id, the current value as a Long and an
 * array of PickerPartition, and it adds two fixed keys, one for the result and one for an action.
 * Because both keys are constant, equality and hashing in practice depend only on the box id,
 * current and the array contents.
 */
package fr.evlevel.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import downloadapp.presentation.file.picker.partition.model.PickerPartition
import fr.evlevel.download.R
import java.util.Arrays

public class `FilesDirections$ActionGlobalPartitionPicker`(
  public val boxId: String,
  public val current: Long,
  public val partitions: Array<PickerPartition>,
) : NavDirections {
  public val resultKey: String = "x-key-partition-result"

  /**
   * This key is sent alongside resultKey under its own argument name, and both keys are the same
   * for every instance.
   */
  public val actionKey: String = "x-key-partition-action"

  public override val actionId: Int = R.id.action_global_partitionPicker

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putString("resultKey", this.resultKey)
      result.putString("actionKey", this.actionKey)
      result.putLong("current", this.current)
      result.putParcelableArray("partitions", this.partitions)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalPartitionPicker`) return false
    return boxId == other.boxId &&
        resultKey == other.resultKey &&
        actionKey == other.actionKey &&
        current == other.current &&
        Arrays.equals(partitions, other.partitions)
  }

  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + resultKey.hashCode()
    result = 31 * result + actionKey.hashCode()
    // Long.hashCode folds the high 32 bits into the low ones. So current = 5 adds 5, and current =
    // 1L shl 32 adds 1.
    result = 31 * result + current.hashCode()
    result = 31 * result + Arrays.hashCode(partitions)
    return result
  }

  override fun toString(): String = "ActionGlobalPartitionPicker(boxId=" + boxId + ", resultKey=" +
      resultKey + ", actionKey=" + actionKey + ", current=" + current + ", partitions=" +
      partitions.contentToString() + ")"
}

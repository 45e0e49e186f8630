/*
 * Carries a result key and a Partition to the partition eject confirmation action. The key is
 * written first, then the Partition, as a Parcelable or a Serializable according to the Partition
 * class. If the class is neither, the getter throws and no navigation can use this direction. Two
 * directions are equal only when both the key and the partition are equal.
 */
package fr.evlevel.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.file.common.model.Partition
import fr.evlevel.download.R
import java.io.Serializable

public class `FilesDirections$ActionGlobalPartitionEjectConfirm`(
  public val resultKey: String,
  public val partition: Partition,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_partition_eject_confirm

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("resultKey", this.resultKey)
      // The test runs on the class object each time the getter is read, although its result never
      // changes for the Partition class.
      if (Parcelable::class.java.isAssignableFrom(Partition::class.java)) {
        result.putParcelable("partition", this.partition as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Partition::class.java)) {
        result.putSerializable("partition", this.partition as Serializable)
      } else {
        throw UnsupportedOperationException(Partition::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is `FilesDirections$ActionGlobalPartitionEjectConfirm`) return false
    return resultKey == other.resultKey &&
        partition == other.partition
  }

  override fun hashCode(): Int {
    var result = resultKey.hashCode()
    result = 31 * result + partition.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalPartitionEjectConfirm(resultKey=" + resultKey +
      ", partition=" + partition + ")"
}

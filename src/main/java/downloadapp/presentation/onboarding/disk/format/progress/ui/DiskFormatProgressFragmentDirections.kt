/*
 * Builds the navigation action to the default-disk screen. Its argument bundle carries `boxId` as
 * a String and `diskId` as a Long, under keys the destination reads.
 */
package downloadapp.presentation.onboarding.disk.format.progress.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

internal object DiskFormatProgressFragmentDirections {
  public fun actionDiskFormatProgressToDiskDefault(boxId: String, diskId: Long) : NavDirections =
      ActionDiskFormatProgressToDiskDefault(boxId, diskId)

  /**
   * As a data class, two actions are equal when their `boxId` and `diskId` match.
   */
  private data class ActionDiskFormatProgressToDiskDefault(
    public val boxId: String,
    public val diskId: Long,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_diskFormatProgress_to_diskDefault

    // A new `Bundle` is built on every read.
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putLong("diskId", this.diskId)
        return result
      }

  }
}

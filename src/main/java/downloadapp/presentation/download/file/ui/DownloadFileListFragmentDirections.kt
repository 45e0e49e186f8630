/*
 * Describes the navigation action from the download file list to the player. It stores boxId and
 * Media and turns them into an arguments Bundle under the action's id. Callers get it only through
 * the companion factory, typed as NavDirections.
 */
package downloadapp.presentation.download.file.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.open.common.media.model.Media
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor means the class is used only through its companion.
 */
public class DownloadFileListFragmentDirections private constructor() {
  private data class ActionDownloadFileListToPlayerHome(
    public val boxId: String,
    public val media: Media,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_downloadFileList_to_player_home

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // Media is stored as Parcelable if it implements that, otherwise as Serializable. If it
        // implements neither, the exception is thrown when arguments is read, not when the action
        // is created.
        if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
          result.putParcelable("media", this.media as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
          result.putSerializable("media", this.media as Serializable)
        } else {
          throw UnsupportedOperationException(Media::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The private data class is returned as NavDirections, so callers see only actionId and
     * arguments.
     */
    public fun actionDownloadFileListToPlayerHome(boxId: String, media: Media): NavDirections =
        ActionDownloadFileListToPlayerHome(boxId, media)
  }
}

/*
 * Builds the two navigation actions that leave the add-download-from-intent screen. Each is a
 * private NavDirections data class that pairs an action id with an arguments Bundle, built again
 * on every access. Callers reach them only through the companion factories. The main-activity
 * action uses reflection on each argument's type to choose whether to store the value as
 * Parcelable or Serializable. The box-selection action stores a fixed result key, which the
 * fragment listens on.
 */
package downloadapp.presentation.download.external.common.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import common.presentation.common.model.ExceptionType
import downloadapp.presentation.main.model.BottomBarDestination
import fr.evlevel.download.R
import java.io.Serializable

internal class AddDownloadFromIntentFragmentDirections private constructor() {
  private data class ActionAddDownloadFromIntentToMainActivity(
    val downloadError: ExceptionType?,
    val initialDestination: BottomBarDestination?
  ) : NavDirections {
    override val actionId: Int = R.id.action_addDownloadFromIntent_to_mainActivity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable; a null downloadError is still put under its key, with a null value.
        if (Parcelable::class.java.isAssignableFrom(ExceptionType::class.java)) {
          result.putParcelable("downloadError", this.downloadError as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExceptionType::class.java)) {
          result.putSerializable("downloadError", this.downloadError as Serializable?)
        } else {
          // Only downloadError throws when its type is neither; an initialDestination of such a
          // type is simply left out of the bundle.
          throw UnsupportedOperationException(ExceptionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BottomBarDestination::class.java)) {
          result.putParcelable("initialDestination", this.initialDestination as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BottomBarDestination::class.java)) {
          result.putSerializable("initialDestination", this.initialDestination as Serializable?)
        }
        return result
      }
  }

  private data class ActionAddDownloadFromIntentToAddDownloadBoxSelection(
    val resultKey: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_addDownloadFromIntent_to_addDownloadBoxSelection

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public companion object {
    /**
     * The parameter is typed BottomBarDestination.Download, so this factory can only target that
     * tab, although the stored field accepts any BottomBarDestination.
     */
    fun actionAddDownloadFromIntentToMainActivity(downloadError: ExceptionType?,
        initialDestination: BottomBarDestination.Download): NavDirections =
        ActionAddDownloadFromIntentToMainActivity(downloadError, initialDestination)

    /**
     * The key is the same string the fragment passes to dialogNavigationResult, so the dialog's
     * result reaches that observer.
     */
    fun actionAddDownloadFromIntentToAddDownloadBoxSelection(): NavDirections =
        ActionAddDownloadFromIntentToAddDownloadBoxSelection("x-key-select-box-result")
  }
}

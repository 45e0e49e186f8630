/*
 * Builds the NavDirections for the three actions that leave the download details screen: a delete
 * type picker, a file list and a ratio dialog. Each data class pairs a fixed action id with an
 * arguments getter that packs its fields into a new Bundle under fixed string keys. The companion
 * functions are the entry points, and they leave resultKey at its default. The picker and ratio
 * actions put that resultKey string into the Bundle next to their data.
 */
package downloadapp.presentation.download.details.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and only its nested types and
 * companion functions are used.
 */
public class DownloadDetailsFragmentDirections private constructor() {
  public data class ActionDownloadDetailsToDeleteTypePicker(
    public val pickerUi: PickerUi,
    public val resultKey: String = "x-DownloadDetailsFragment-deleteTypePickerResult"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_downloadDetails_to_deleteTypePicker

    public override val arguments: Bundle get() {
      val result = Bundle()
      // The choice is made at runtime from PickerUi's class. If it implements neither Parcelable
      // nor Serializable, the action can still be built, but reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putParcelable("pickerUi", this.pickerUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
        result.putSerializable("pickerUi", this.pickerUi as Serializable)
      } else {
        throw UnsupportedOperationException(PickerUi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("resultKey", this.resultKey)
      return result
    }
  }

  public data class ActionDownloadDetailsToDownloadFileList(
    public val boxId: String,
    public val downloadId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_downloadDetails_to_downloadFileList

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putLong("downloadId", this.downloadId)
      return result
    }
  }

  public data class ActionDownloadDetailsToDownloadRatio(
    public val boxId: String,
    public val downloadId: Long,
    public val initialRatio: Int,
    public val resultKey: String = "x-DownloadDetailsFragment-ratioDialogResult"
  ) : NavDirections {
    /**
     * This constructor takes the same values in another order and delegates to the primary one
     * with the default resultKey. Kotlin tells the two apart by parameter types, (Long, Int,
     * String) against (String, Long, Int).
     */
    public constructor(
      downloadId: Long,
      initialRatio: Int,
      boxId: String
    ) : this(boxId, downloadId, initialRatio)

    public override val actionId: Int = R.id.action_downloadDetails_to_downloadRatio

    /**
     * Each access builds a fresh Bundle, so changes to a returned Bundle do not carry over to the
     * next read.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("boxId", this.boxId)
      result.putLong("downloadId", this.downloadId)
      result.putInt("initialRatio", this.initialRatio)
      result.putString("resultKey", this.resultKey)
      return result
    }
  }

  public companion object {
    public fun actionDownloadDetailsToDeleteTypePicker(pickerUi: PickerUi): NavDirections =
        ActionDownloadDetailsToDeleteTypePicker(pickerUi)

    public fun actionDownloadDetailsToDownloadFileList(boxId: String, downloadId: Long): NavDirections =
        ActionDownloadDetailsToDownloadFileList(boxId, downloadId)

    public fun actionDownloadDetailsToDownloadRatio(
      boxId: String,
      downloadId: Long,
      initialRatio: Int
    ): NavDirections = ActionDownloadDetailsToDownloadRatio(boxId, downloadId, initialRatio)
  }
}

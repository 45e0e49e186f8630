/*
 * Describes the four navigation actions leading out of the photo sync settings screen, each as a
 * data class that carries its arguments and the navigation action id. A destination's arguments
 * getter builds a fresh Bundle on every read, storing each property under a key equal to its name.
 * Every action carries a resultKey whose default differs per destination, so results sent back can
 * be told apart by key. The companion factories never pass resultKey, so callers going through
 * them always get those defaults.
 */
package downloadapp.presentation.photosync.settings.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import downloadapp.presentation.file.list.operation.model.FileOperation

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi

import java.io.Serializable

class PhotoSyncSettingsFragmentDirections private constructor() {
  data class ActionPhotoSyncSettingsToSyncFolderSelection(
    public val boxId: String,
    public val resultKey: String = "x-PhotoSyncSettingsFragment-key-folder-selection-result"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_photoSyncSettings_to_syncFolderSelection

    /**
     * Both values are non-null Strings, so the Bundle always holds both keys.
     */
    public override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  data class ActionPhotoSyncSettingsToSettingsPhotoSyncPermission(
    public val resultKey: String = "x-PhotoSyncSettingsFragment-key-permission-result"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_photoSyncSettings_to_settingsPhotoSyncPermission

    public override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  /**
   * Besides the box and start path, this action carries the operation to perform, which has to be
   * storable in a Bundle as the arguments getter requires.
   */
  data class ActionPhotoSyncSettingsToFileOperation(
    public val boxId: String,
    public val startPath: String,
    public val fileOperation: FileOperation,
    public val resultKey: String = "x-PhotoSyncSettingsFragment-key-select-destination-result"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_photoSyncSettings_to_file_operation

    public override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("startPath", this.startPath)
        // The branch is chosen by FileOperation's declared type, not by the instance, so every
        // call takes the same path; Parcelable wins if the type is both.
        if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java)) {
          result.putParcelable("fileOperation", this.fileOperation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
          result.putSerializable("fileOperation", this.fileOperation as Serializable)
        } else {
          // Thrown only when arguments is read, not when the action is built.
          throw UnsupportedOperationException(FileOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  /**
   * resultKey comes first yet has a default while pickerUi has none, so callers must name
   * pickerUi, as the companion factory does.
   */
  data class ActionPhotoSyncSettingsToNetworkUsagePicker(
    public val resultKey: String = "x-PhotoSyncSettingsFragment-key-select-network-usage-result",
    public val pickerUi: PickerUi
  ) : NavDirections {
    public override val actionId: Int = R.id.action_photoSyncSettings_to_networkUsagePicker

    public override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        // The same type-based choice as for FileOperation applies: Parcelable first, then
        // Serializable, otherwise reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putParcelable("pickerUi", this.pickerUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putSerializable("pickerUi", this.pickerUi as Serializable)
        } else {
          throw UnsupportedOperationException(PickerUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories return the plain NavDirections type and leave resultKey at its default.
   */
  public companion object {
    public fun actionPhotoSyncSettingsToSyncFolderSelection(boxId: String): NavDirections =
        ActionPhotoSyncSettingsToSyncFolderSelection(boxId)

    public fun actionPhotoSyncSettingsToSettingsPhotoSyncPermission(): NavDirections =
        ActionPhotoSyncSettingsToSettingsPhotoSyncPermission()

    public fun actionPhotoSyncSettingsToFileOperation(
      boxId: String,
      startPath: String,
      fileOperation: FileOperation,
    ): NavDirections = ActionPhotoSyncSettingsToFileOperation(boxId, startPath, fileOperation)

    public fun actionPhotoSyncSettingsToNetworkUsagePicker(pickerUi: PickerUi): NavDirections =
        ActionPhotoSyncSettingsToNetworkUsagePicker(pickerUi = pickerUi)
  }
}

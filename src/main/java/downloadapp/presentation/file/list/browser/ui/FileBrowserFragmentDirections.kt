/*
 * Describes the navigation action from the file browser to the sort picker. The action packs a
 * PickerUi and a result key into a Bundle under the keys "pickerUi" and "resultKey".
 */
package downloadapp.presentation.file.list.browser.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import java.io.Serializable

class FileBrowserFragmentDirections private constructor() {
  data class ActionFileBrowserToSortPicker(
    val pickerUi: PickerUi,
    val resultKey: String = "x-FileListFragment-sortTypeChoice"
  ) : NavDirections {
    override val actionId: Int = R.id.action_fileBrowser_to_sortPicker

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checks the PickerUi type at runtime and stores it as Parcelable first, then as
        // Serializable. If it is neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putParcelable("pickerUi", this.pickerUi as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PickerUi::class.java)) {
          result.putSerializable("pickerUi", this.pickerUi as Serializable)
        } else {
          throw UnsupportedOperationException(PickerUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unless a caller overrides it, resultKey is "x-FileListFragment-sortTypeChoice".
        result.putString("resultKey", this.resultKey)
        return result
      }
  }
}

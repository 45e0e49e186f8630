/*
 * Carries a file action and the names it targets through a Parcel, writing the name list and then
 * the action, and rebuilding both in that order through CREATOR.
 */
package downloadapp.presentation.file.picker.action.model

import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.ui.bottomsheet.model.ActionPickerResult

class FileActionPickerResult(
    override val targetNames: List<String>,
    override val action: FileAction.Type
) : ActionPickerResult(targetNames, action), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the list before the action, so swapping these two writes would
        // misread the Parcel.
        out.writeStringList(targetNames)
        action.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileActionPickerResult> {
            override fun createFromParcel(parcel: Parcel): FileActionPickerResult =
                FileActionPickerResult(parcel.createStringArrayList()!!, FileAction.Type.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<FileActionPickerResult?> = arrayOfNulls(size)
        }
    }

}

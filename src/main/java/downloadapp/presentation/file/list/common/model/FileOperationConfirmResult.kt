/*
 * Pairs a cancel-or-continue choice with the ConfirmOperation it answers, and writes both into a
 * Parcel by hand. writeToParcel writes the choice first, as its enum name, and then lets the
 * operation write itself. CREATOR reads them back in that same order, so the write and read sides
 * must change together.
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable
import downloadapp.presentation.file.list.dialog.confirm.model.ConfirmOperation
import kotlinx.parcelize.parcelableCreator

data class FileOperationConfirmResult(
  val choice: Choice,
  val operation: ConfirmOperation
) : Parcelable {

  enum class Choice : Parcelable {

    CANCEL,
    CONTINUE;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(name)
    }

    companion object {

      @JvmField val CREATOR = object : Parcelable.Creator<Choice> {
        // Throws if the string is null or no longer names a constant, so renaming CANCEL or
        // CONTINUE breaks parcels that were written before the rename.
        override fun createFromParcel(src: Parcel): Choice = valueOf(src.readString()!!)
        override fun newArray(size: Int): Array<Choice?> = arrayOfNulls(size)
      }
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    choice.writeToParcel(out, flags)
    operation.writeToParcel(out, flags)
  }

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<FileOperationConfirmResult> {
      override fun createFromParcel(src: Parcel): FileOperationConfirmResult =
          FileOperationConfirmResult(
              Choice.CREATOR.createFromParcel(src),
              parcelableCreator<ConfirmOperation>().createFromParcel(src))

      override fun newArray(size: Int): Array<FileOperationConfirmResult?> = arrayOfNulls(size)
    }
  }
}

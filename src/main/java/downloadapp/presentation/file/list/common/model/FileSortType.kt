/*
 * Lists the sort orders and parcels each one as its constant name; for example, SIZE_SMALLEST is
 * written as the string "SIZE_SMALLEST".
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable

enum class FileSortType : Parcelable {

  NAME_ASC,
  NAME_DESC,
  DATE_OLDEST,
  DATE_NEWEST,
  SIZE_BIGGEST,
  SIZE_SMALLEST;

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<FileSortType> {
      // Renaming a constant makes valueOf throw on data written before the rename.
      override fun createFromParcel(src: Parcel): FileSortType = valueOf(src.readString()!!)
      override fun newArray(size: Int): Array<FileSortType?> = arrayOfNulls(size)
    }
  }
}

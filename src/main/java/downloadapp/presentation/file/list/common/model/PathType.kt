/*
 * Lists the kinds of path and parcels each one as its constant name; PathBrowsing writes and reads
 * it through these methods.
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable

enum class PathType : Parcelable {

  ROOT,
  DISK_ROOT,
  TV_RECORD,
  DEFAULT,
  INVALID;

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<PathType> {
      // A null or unknown name makes the !! or valueOf throw.
      override fun createFromParcel(src: Parcel): PathType = valueOf(src.readString()!!)
      override fun newArray(size: Int): Array<PathType?> = arrayOfNulls(size)
    }
  }
}

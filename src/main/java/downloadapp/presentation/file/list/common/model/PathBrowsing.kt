/*
 * Holds a path, its display name, its PathType, a back-stack name and a Direction, and parcels
 * them by hand in declaration order, which CREATOR must follow when reading.
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable

data class PathBrowsing(
  val path: String,
  val pathName: String,
  val pathType: PathType,
  val backStackName: String,
  val direction: Direction
) : Parcelable {

  enum class Direction {
    BACKWARD,
    FORWARD,
    NONE
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(path)
    out.writeString(pathName)
    pathType.writeToParcel(out, flags)
    out.writeString(backStackName)
    // Direction is not Parcelable, so it is stored as its name; because PathType is also written
    // as a name, the parcel holds five strings in a row.
    out.writeString(direction.name)
  }

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<PathBrowsing> {
      // A parcel with fewer than five strings, or with an unknown enum name, makes this throw.
      override fun createFromParcel(src: Parcel): PathBrowsing =
          PathBrowsing(src.readString()!!, src.readString()!!, PathType.CREATOR.createFromParcel(src),
              src.readString()!!, Direction.valueOf(src.readString()!!))

      override fun newArray(size: Int): Array<PathBrowsing?> = arrayOfNulls(size)
    }
  }
}

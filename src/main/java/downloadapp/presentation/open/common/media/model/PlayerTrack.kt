/*
 * Models the audio, video and subtitle tracks a media player offers as a sealed hierarchy whose
 * three cases can travel through Android Parcels. Each case writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order, so the two must change
 * together. Booleans are written as ints: 1 for true, 0 for false, and any non-zero value reads
 * back as true.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

sealed class PlayerTrack(
  open val id: Long,
  open val name: String,
  open val codecName: String,
  open val isAllowed: Boolean,
  open val isSelected: Boolean,
) : Parcelable {

  /**
   * Audio track; codecId exists only on the subclasses and is parcelled between codecName and the
   * two flags.
   */
  data class Audio(
    override val id: Long,
    override val name: String,
    override val codecName: String,
    val codecId: Int,
    override val isAllowed: Boolean,
    override val isSelected: Boolean,
  ) : PlayerTrack(id, name, codecName, isAllowed, isSelected) {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * The order is id, name, codecName, codecId, isAllowed, isSelected, and createFromParcel
     * depends on exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeString(name)
      dest.writeString(codecName)
      dest.writeInt(codecId)
      dest.writeInt(if (isAllowed) 1 else 0)
      dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Audio> {
      override fun createFromParcel(parcel: Parcel): Audio {
        // Reads values in write order; the !! makes a null name or codec name throw instead of
        // building a track.
        return Audio(
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<Audio?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Same fields and parcel order as Audio, but a separate type, so PlayerTracks can filter tracks
   * by kind.
   */
  data class Video(
    override val id: Long,
    override val name: String,
    override val codecName: String,
    val codecId: Int,
    override val isAllowed: Boolean,
    override val isSelected: Boolean,
  ) : PlayerTrack(id, name, codecName, isAllowed, isSelected) {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeString(name)
      dest.writeString(codecName)
      dest.writeInt(codecId)
      dest.writeInt(if (isAllowed) 1 else 0)
      dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Video> {
      override fun createFromParcel(parcel: Parcel): Video {
        return Video(
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<Video?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Subtitle track; isDisableEntry and isExternal are written after the six shared values, so its
   * parcel holds eight values.
   */
  data class Subtitle(
    override val id: Long,
    override val name: String,
    override val codecName: String,
    val codecId: Int,
    override val isAllowed: Boolean,
    override val isSelected: Boolean,
    val isDisableEntry: Boolean,
    val isExternal: Boolean,
  ) : PlayerTrack(id, name, codecName, true, isSelected) {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeString(name)
      dest.writeString(codecName)
      dest.writeInt(codecId)
      dest.writeInt(if (isAllowed) 1 else 0)
      dest.writeInt(if (isSelected) 1 else 0)
      dest.writeInt(if (isDisableEntry) 1 else 0)
      dest.writeInt(if (isExternal) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
      override fun createFromParcel(parcel: Parcel): Subtitle {
        // Reads the eight values in write order; a missing or reordered read would shift every
        // later flag.
        return Subtitle(
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<Subtitle?> {
        return arrayOfNulls(size)
      }
    }
  }
}

/*
 * Classifies a file-list entry by kind and carries the few per-kind values the list needs. Kinds
 * with no data are singleton objects, while Image and Audio are classes that hold thumbnail flags
 * and a playback state. Each kind parcels itself and has its own CREATOR. writeToParcel writes no
 * marker naming the kind, so code that calls a CREATOR directly must already know which subtype
 * was written.
 */
package downloadapp.presentation.file.list.common.model

import android.os.Parcel
import android.os.Parcelable

sealed class FileType : Parcelable {

  object Archive : FileType() {

    override fun describeContents() = 0

    /**
     * Writes one int so the entry is never empty; the matching CREATOR reads it back and discards
     * it, which keeps the read position in line with what was written. The other singleton kinds
     * follow the same pattern.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Archive> {
      // Returns the existing Archive instance instead of building a new one, so equality checks
      // against Archive still hold after unparceling.
      override fun createFromParcel(src: Parcel): Archive = this@Archive.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Archive?> = arrayOfNulls(size)
    }
  }

  object Folder : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Folder> {
      override fun createFromParcel(src: Parcel): Folder = this@Folder.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Folder?> = arrayOfNulls(size)
    }
  }

  object Html : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Html> {
      override fun createFromParcel(src: Parcel): Html = this@Html.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Html?> = arrayOfNulls(size)
    }
  }

  object Iso : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Iso> {
      override fun createFromParcel(src: Parcel): Iso = this@Iso.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Iso?> = arrayOfNulls(size)
    }
  }

  object Pdf : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Pdf> {
      override fun createFromParcel(src: Parcel): Pdf = this@Pdf.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Pdf?> = arrayOfNulls(size)
    }
  }

  /**
   * A plain class rather than a data class, so two Image values with the same flags are not equal
   * under ==.
   */
  class Image(
    val isThumbnailSupported: Boolean,
    val useFileAsThumbnail: Boolean
  ) : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Each boolean is written as 1 or 0, in declaration order; the CREATOR reads them in that
      // order and treats any non-zero int as true.
      out.writeInt(if (isThumbnailSupported) 1 else 0)
      out.writeInt(if (useFileAsThumbnail) 1 else 0)
    }

    companion object {

      @JvmField val CREATOR = object : Parcelable.Creator<Image> {
        // Arguments are evaluated left to right, so the first int read fills isThumbnailSupported
        // and the second fills useFileAsThumbnail.
        override fun createFromParcel(src: Parcel): Image = Image(src.readInt() != 0,
            src.readInt() != 0)

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
      }
    }
  }

  class Audio(
      val state: State = State.NOT_CURRENT) : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // State is not Parcelable, so it is written as its constant name; for example, PAUSED goes
      // out as "PAUSED".
      out.writeString(state.name)
    }

    enum class State {
      PLAYING, PAUSED, NOT_CURRENT
    }

    companion object {

      @JvmField val CREATOR = object : Parcelable.Creator<Audio> {
        // Throws if the string is null or no longer matches a State constant.
        override fun createFromParcel(src: Parcel): Audio = Audio(State.valueOf(src.readString()!!))
        override fun newArray(size: Int): Array<Audio?> = arrayOfNulls(size)
      }
    }
  }

  object Sub : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Sub> {
      override fun createFromParcel(src: Parcel): Sub = this@Sub.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Sub?> = arrayOfNulls(size)
    }
  }

  object Text : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Text> {
      override fun createFromParcel(src: Parcel): Text = this@Text.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
    }
  }

  object Torrent : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Torrent> {
      override fun createFromParcel(src: Parcel): Torrent = this@Torrent.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Torrent?> = arrayOfNulls(size)
    }
  }

  object Video : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Video> {
      override fun createFromParcel(src: Parcel): Video = this@Video.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
  }

  object Unknown : FileType() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<Unknown> {
      override fun createFromParcel(src: Parcel): Unknown = this@Unknown.apply {
        src.readInt()
      }

      override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
    }
  }

  /**
   * Final, so no kind can override it; it gives only the simple class name, for example "Image",
   * and leaves out the thumbnail flags and the audio state.
   */
  final override fun toString(): String = this::class.java.simpleName
}

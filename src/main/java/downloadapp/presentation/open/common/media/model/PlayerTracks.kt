/*
 * Holds a player's full track list plus whether parsing finished, and lets both cross a Parcel.
 * The list is written as a count, then each track as a Parcelable, then the flag; createFromParcel
 * reads them back in that order. The typed getters filter allTracks again on each access.
 */
package downloadapp.presentation.open.common.media.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerTracks(
  val allTracks: List<PlayerTrack>,
  val isFullyParsed: Boolean,
) : Parcelable {

  /**
   * Empty track list, not yet fully parsed.
   */
  constructor() : this(listOf(), false)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(allTracks.size)
    // writeParcelable records each track's class, so readParcelable can choose the matching Audio,
    // Video or Subtitle CREATOR.
    allTracks.forEach { dest.writeParcelable(it, flags) }
    dest.writeInt(if (isFullyParsed) 1 else 0)
  }

  /**
   * Builds a new list on every read, keeping allTracks order; for example, tracks [Video, Audio,
   * Audio] give two audio entries.
   */
  val audioTracks: ArrayList<PlayerTrack.Audio>
    get() {
      val audioTracks = arrayListOf<PlayerTrack.Audio>()
      allTracks.forEach { track ->
        if (track is PlayerTrack.Audio) {
          audioTracks.add(track)
        }
      }
      return audioTracks
    }

  val subtitleTracks: ArrayList<PlayerTrack.Subtitle>
    get() {
      val subtitleTracks = arrayListOf<PlayerTrack.Subtitle>()
      allTracks.forEach { track ->
        if (track is PlayerTrack.Subtitle) {
          subtitleTracks.add(track)
        }
      }
      return subtitleTracks
    }

  val videoTracks: ArrayList<PlayerTrack.Video>
    get() {
      val videoTracks = arrayListOf<PlayerTrack.Video>()
      allTracks.forEach { track ->
        if (track is PlayerTrack.Video) {
          videoTracks.add(track)
        }
      }
      return videoTracks
    }

  companion object CREATOR : Parcelable.Creator<PlayerTracks> {
    override fun createFromParcel(parcel: Parcel): PlayerTracks {
      val count = parcel.readInt()
      val tracks = ArrayList<PlayerTrack?>(count).apply {
        repeat(count) {
          // This class's loader is passed so the track subclasses can be resolved.
          add(parcel.readParcelable(PlayerTracks::class.java.classLoader))
        }
      }
      val fullyParsed = parcel.readInt() != 0
      @Suppress("UNCHECKED_CAST")
      return PlayerTracks(tracks as List<PlayerTrack>, fullyParsed)
    }

    override fun newArray(size: Int): Array<PlayerTracks?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Deep-link extra carrying a media item to resume in the player, plus a flag for single-item
 * playback, under the key given to DeepLinkExtra. The media writes itself first and the flag
 * follows as an int. createFromParcel reads them back in that same order, so the two methods must
 * change together. Equality and hash cover both fields.
 */
package downloadapp.presentation.file.common.model

import android.os.Parcel
import android.os.Parcelable

import common.presentation.common.utils.DeepLinkExtra

import downloadapp.presentation.open.common.media.model.Media

class MediaResume(
    val resumeMedia: Media,
    val isSingle: Boolean,
) : DeepLinkExtra("deeplink-extra-player-resume") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The media writes its own fields inline, and Media.CREATOR.createFromParcel must consume
        // exactly those before the flag is read.
        resumeMedia.writeToParcel(out, flags)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isSingle) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaResume> {
        override fun newArray(size: Int): Array<MediaResume?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MediaResume {
            return MediaResume(
                resumeMedia = Media.CREATOR.createFromParcel(parcel),
                isSingle = parcel.readInt() != 0
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaResume) return false

        if (resumeMedia != other.resumeMedia) return false
        if (isSingle != other.isSingle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resumeMedia.hashCode()
        result = 31 * result + (if (isSingle) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MediaResume(resumeMedia=$resumeMedia, isSingle=$isSingle)"
    }
}

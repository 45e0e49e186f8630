package host

import android.media.AudioTrack

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The phone's speaker: it takes the sound written to it at once, but only while its track plays; a track that is
 * paused or not yet started keeps what it was given, as a phone's does. The phone's part (robolectric.properties);
 * not app code.
 */
@Implements(AudioTrack::class)
class Speaker : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    private var played = 0

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played = super.getPlaybackHeadPosition()
        return played
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
    }
}

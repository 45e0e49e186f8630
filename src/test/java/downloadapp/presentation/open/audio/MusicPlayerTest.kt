/*
 * Writes WAV tones into Disque dur/Music, pairs and starts the app, then opens a song from the
 * Music entry so that the player screen and MusicPlayerService take over. The tests read the
 * service's single session player for playback state, playlist and repeat mode, and read the
 * posted notifications through Robolectric's NotificationManager shadow. play builds this setup,
 * and wav writes each tone file.
 */
package downloadapp.presentation.open.audio

import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView

import androidx.media3.common.Player

import downloadapp.presentation.open.audio.service.MusicPlayerService

import fr.evlevel.download.R

import host.Phone

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.nio.file.Path

import kotlin.math.sin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import testsupport.TestApp

/** H2: the songs of a folder, played by the music service from the player screen. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    @get:Rule
    val app = TestApp()

    private fun play(vararg songs: String): Phone {
        val folder = Files.createDirectories(app.data.resolve("Disque dur/Music"))
        // Each song gets its own pitch, 220 Hz apart: 440 Hz for the first song, 660 Hz for the
        // second.
        songs.forEachIndexed { i, song -> wav(folder.resolve(song), 440.0 + 220 * i) }
        // The songs are written before pairing so that the box already holds them when the folder
        // is opened.
        app.pairBox()
        return app.start().apply {
            tap(waitFor("Music"))
            tap(waitFor(songs.first()))
            waitFor("player_title")
        }
    }

    private val notifications get() = shadowOf(app.context.getSystemService(NotificationManager::class.java))

    @Test
    fun `a tapped song plays in the music service with its folder's songs, told by its notification`() {
        val phone = play("one.wav", "two.wav")
        assertFalse(phone.shows("player_warning"))
        val title = phone.find("player_title") as TextView
        // single() throws unless the service holds exactly one session.
        val player = phone.service(MusicPlayerService::class.java).sessions.single().player
        // The phone's speaker takes the sound as fast as it comes: the playlist plays through at once.
        phone.waitUntil("the folder's songs played") { player.playbackState == Player.STATE_ENDED && title.text == "two" }
        // The playlist holds the whole folder's songs, titled without their .wav extension.
        assertEquals(listOf("one", "two"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaMetadata.title })
        phone.waitUntil("the player's notification") { notifications.allNotifications.isNotEmpty() }
        // The notification's title follows the current song, which after the end is the second
        // one.
        assertEquals("two", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun `the repeat button goes from all to one to off, and back`() {
        val phone = play("one.wav")
        val player = phone.service(MusicPlayerService::class.java).sessions.single().player
        // Whatever mode the player starts in, three taps go once round this cycle and come back to
        // that mode.
        val next = mapOf(Player.REPEAT_MODE_ALL to Player.REPEAT_MODE_ONE, Player.REPEAT_MODE_ONE to Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_OFF to Player.REPEAT_MODE_ALL)
        repeat(3) {
            val expected = next.getValue(player.repeatMode)
            phone.tap("player_repeat")
            phone.waitUntil("repeat mode $expected") { player.repeatMode == expected }
        }
    }

    @Test
    fun `a lone song's notification offers no next button`() {
        val phone = play("one.wav")
        phone.waitUntil("the player's notification") { notifications.allNotifications.isNotEmpty() }
        val buttons = notifications.allNotifications.last().actions.map { it.title.toString() }
        assertTrue(app.context.getString(R.string.media3_controls_seek_to_previous_description) in buttons)
        // With only one song there is nothing to skip to, so the next button's description is
        // absent from the notification's actions.
        assertFalse(app.context.getString(R.string.media3_controls_seek_to_next_description) in buttons)
    }

    /** A WAV file of 2 s of a tone (16-bit PCM, mono, 8 kHz). */
    private fun wav(file: Path, hertz: Double) {
        // 16,000 samples at 8000 Hz make 2 s.
        val samples = 16_000
        // A 44-byte header plus 2 bytes for each 16-bit sample.
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is 36 plus the data size, the file length minus 8; the 16-byte fmt chunk
        // gives PCM format 1, one channel, 8000 Hz, a byte rate of 8000 × 2 = 16,000, a block
        // align of 2 and 16 bits per sample.
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16_000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // i / 8000 is the sample's time in seconds, and an amplitude of 8000 stays well inside the
        // 16-bit range of ±32,767.
        for (i in 0 until samples) data.putShort((8000 * sin(2 * Math.PI * hertz * i / 8000)).toInt().toShort())
        Files.write(file, data.array())
    }
}

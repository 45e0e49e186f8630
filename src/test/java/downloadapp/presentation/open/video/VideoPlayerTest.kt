package downloadapp.presentation.open.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import downloadapp.presentation.open.video.player.ui.VideoPlayerActivity

import fr.evlevel.download.R

import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** H3 and H4: a video of the box in the full-screen player, for another app's player, for the TV player. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @get:Rule
    val app = TestApp()

    private lateinit var folder: Path

    private fun openVideo() = app.run {
        folder = Files.createDirectories(data.resolve("Disque dur/Videos"))
        // Bytes no decoder takes: the player answers as for a format the phone can't play.
        Files.write(folder.resolve("film.mp4"), ByteArray(4096) { (it * 7).toByte() })
        pairBox()
        start().apply {
            tap(waitFor("Videos"))
            tap(waitFor("film.mp4"))
            waitUntil("the video player") { activity is VideoPlayerActivity }
        }
    }

    @Test
    fun `a video the phone can't decode is fetched from the box and handed to another app's player`() {
        val phone = openVideo()
        phone.installViewer("video/*")
        phone.waitFor("Unsupported video")
        assertTrue(phone.shows("film.mp4"))
        assertFalse(phone.shows("player_warning"))

        phone.tap("openFallback")
        phone.waitFor("openWithMessage")
        phone.waitUntil("the video sent to the other app", Duration.ofSeconds(30)) { phone.outside.isNotEmpty() }
        val view = phone.outside.single()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)
        assertEquals("film.mp4", view.data!!.lastPathSegment)
        // The video came whole from the box into the phone's cache.
        val fetched = File(app.context.externalCacheDir, "public/files/film.mp4")
        assertTrue(fetched.readBytes().contentEquals(Files.readAllBytes(folder.resolve("film.mp4"))))
    }

    @Test
    fun `the screen made anew over the kept player shows its video again`() {
        val phone = openVideo()
        phone.waitFor("Unsupported video")
        assertTrue(phone.shows("exo_content_frame"))
        // As a change of the phone's configuration (its language, its dark theme) remakes the screen.
        phone.activity!!.recreate()
        phone.waitFor("Unsupported video")
        phone.waitUntil("the video's view in the new screen") { phone.shows("exo_content_frame") }
    }

    @Test
    fun `the screen made anew before the box has given the video goes on to open it`() {
        folder = Files.createDirectories(app.data.resolve("Disque dur/Videos"))
        Files.write(folder.resolve("film.mp4"), ByteArray(4096) { (it * 7).toByte() })
        app.pairBox()
        val phone = app.start().apply { tap(waitFor("Videos")) }
        val film = phone.waitFor("film.mp4")
        // The box answers under its lock, so it gives nothing until the screen is made anew: the kept player opens the
        // video in the new one.
        synchronized(app.box) {
            phone.tap(film)
            phone.waitUntil("the video player") { phone.activity is VideoPlayerActivity }
            val first = phone.activity!!
            first.recreate()
            phone.waitUntil("the screen made anew") { phone.activity !== first }
        }
        phone.waitFor("Unsupported video")
    }

    @Test
    fun `the cast button lists the box's TV players, and the one chosen plays the video`() {
        val phone = openVideo()
        phone.tap(phone.waitFor("action_airmedia"))
        phone.waitFor("Choose a screen")
        phone.tap(phone.waitFor("Player TV"))
        phone.waitUntil("the TV playing") { app.box.playing("Player TV") != null }
        val playing = app.box.playing("Player TV")!!
        assertEquals("video", playing["media_type"])
        // The TV is given the video's share link on the box.
        assertTrue(playing["media"].toString().let { it.contains("/share/") && it.endsWith("/film.mp4") })
    }

    @Test
    fun `without a receiver on the box, the player offers no cast`() {
        app.options.receivers = ""
        val phone = openVideo()
        phone.waitFor("viewer_action")
        phone.pass(Duration.ofSeconds(1))
        assertFalse(phone.shows("action_airmedia"))
    }

    @Test
    fun `the rotation button turns the player to portrait, then to landscape`() {
        val phone = openVideo()
        val rotation = phone.activity!!.findViewById<View>(R.id.player_screen_rotation)
        phone.tap(rotation)
        phone.waitUntil("portrait") { phone.activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        phone.tap(rotation)
        phone.waitUntil("landscape") { phone.activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
    }
}

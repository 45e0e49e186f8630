/*
 * Drives the app from the Files tab into its image viewer, against a box whose files the tests
 * write under app.data. The first test writes two solid-colour PNGs and a text file in one folder.
 * It opens red.png and checks that the pager holds only the two images, sorted by name, and draws
 * red's pixels. It then moves to blue and expects a tap on the photo to hide the toolbar. The
 * second test taps the viewer's actions button until the action sheet shows, and the third gives
 * non-PNG bytes a .png name and waits for the error.
 */
package downloadapp.presentation.open.image

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.awt.Color
import java.awt.image.BufferedImage
import java.nio.file.Files
import java.time.Duration

import javax.imageio.ImageIO

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** H1: the images of a folder, opened from the file list, in the swipe gallery. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `a tapped image opens in the gallery of its folder's images, which swipes and hides its bars on a tap`() {
        val folder = Files.createDirectories(app.data.resolve("Disque dur/Photos"))
        for ((name, color) in listOf("red.png" to Color.RED, "blue.png" to Color.BLUE)) {
            // Each image is 40×30 and filled edge to edge with its colour, so any pixel, the
            // centre checked below included, is that colour.
            val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { this.color = color; fillRect(0, 0, 40, 30) } }
            ImageIO.write(image, "png", folder.resolve(name).toFile())
        }
        // A non-image in the same folder: the count of 2 below shows that the gallery leaves it
        // out.
        Files.writeString(folder.resolve("notes.txt"), "not an image")
        app.pairBox()
        val phone = app.start()
        phone.tap(phone.waitFor("Photos"))
        phone.tap(phone.waitFor("red.png"))

        val pager = phone.waitFor("imageViewerPager") as ViewPager2
        val toolbar = phone.find("toolbar") as Toolbar
        // ViewPager2 keeps its pages in a RecyclerView, its first child, and that RecyclerView
        // gives the view of the current page.
        val pages = pager.getChildAt(0) as RecyclerView
        // Null until the current page's view holder exists and an ImageView under it has a
        // drawable, so it serves as the "drawn" check as well as the getter.
        fun shownImage() = pages.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            ?.let { page -> phone.all(page) { it is ImageView && it.drawable != null }.firstOrNull() as ImageView? }
        phone.waitUntil("the image drawn") { shownImage() != null }
        // The gallery holds the folder's two images, sorted by name, on the tapped one.
        assertEquals(2, pager.adapter!!.itemCount)
        // Sorted by name, blue.png comes before red.png, so the tapped red image is at index 1.
        assertEquals(1, pager.currentItem)
        assertEquals("red.png", toolbar.title)
        val bitmap = (shownImage()!!.drawable as BitmapDrawable).bitmap
        // The bitmap's centre pixel, as ARGB, against Color.RED's ARGB value, with alpha 0xFF on
        // both sides.
        assertEquals(Color.RED.rgb, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))

        // Setting currentItem moves the pager as a swipe would. The wait then needs both the
        // toolbar's title to follow and the new page's image to be drawn.
        pager.currentItem = 0
        phone.waitUntil("the image swiped to drawn, with its title") { toolbar.title == "blue.png" && shownImage() != null }

        val photo = shownImage()!!
        val (x, y) = photo.width / 2f to photo.height / 2f
        // Both events share the down time, and the up comes 50 ms later, which makes it a short
        // tap.
        val down = SystemClock.uptimeMillis()
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets time pass so that the tap is handled and the bars are hidden before their
        // visibility is read.
        phone.pass(Duration.ofMillis(600))
        assertFalse(phone.shows("toolbar"))
    }

    @Test
    fun `the viewer's actions button opens the image's action sheet`() {
        val folder = Files.createDirectories(app.data.resolve("Disque dur/Photos"))
        // The pixels are left at their default here: only the opening of the sheet is checked.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", folder.resolve("red.png").toFile())
        app.pairBox()
        val phone = app.start()
        phone.tap(phone.waitFor("Photos"))
        phone.tap(phone.waitFor("red.png"))
        // The sheet waits for the folder's files, which the viewer fetches as it opens: until then, a person taps again.
        phone.waitUntil("the image's action sheet") {
            // Taps only while the sheet is absent, then gives it 500 ms; waitUntil runs this block
            // again until it returns true.
            if (!phone.shows("action_picker_title")) {
                phone.tap(phone.waitFor("viewer_action"))
                phone.pass(Duration.ofMillis(500))
            }
            phone.shows("action_picker_title")
        }
    }

    @Test
    fun `an image file the box can't read as one shows the viewer's error`() {
        val folder = Files.createDirectories(app.data.resolve("Disque dur/Photos"))
        // Text under a .png name: it is listed as an image but can't be decoded, which leads to
        // the error text awaited below.
        Files.writeString(folder.resolve("broken.png"), "not a png")
        app.pairBox()
        val phone = app.start()
        phone.tap(phone.waitFor("Photos"))
        phone.tap(phone.waitFor("broken.png"))
        phone.waitFor("Cannot show this image")
    }
}

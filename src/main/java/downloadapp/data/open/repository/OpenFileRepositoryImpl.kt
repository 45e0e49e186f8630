/*
 * Answers whether some other installed app can view a MIME type or a uri, renders a PDF preview,
 * reads a text preview, and builds the intent that views a uri. The two check methods send a test
 * ACTION_VIEW intent to the package manager. The PDF preview opens the file read-only and renders
 * up to the requested number of pages into bitmaps that fit the screen. It also reports the
 * document's full page count.
 */
package downloadapp.data.open.repository

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.net.Uri
import android.os.ParcelFileDescriptor
import downloadapp.domain.open.model.PdfRendered
import downloadapp.domain.open.model.PdfTargetSettings
import downloadapp.domain.open.model.TextTargetSettings
import downloadapp.domain.open.repository.OpenFileRepository
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.StringWriter
import kotlin.io.copyTo
import kotlin.math.max
import kotlin.math.min

class OpenFileRepositoryImpl(val context: Context) : OpenFileRepository {
    override fun canOpenContent(mimeType: String): Boolean {
        val testIntent = Intent(Intent.ACTION_VIEW)
        // The uri is only the bare content scheme, so the match depends mostly on the MIME type
        // rather than on a real file.
        testIntent.setDataAndType(Uri.parse("content://"), mimeType)
        val activities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(testIntent, 0)
        // Only another app counts as able to open the content
        return if (activities.isNotEmpty())
            activities.any { it.activityInfo.packageName != context.packageName }
        else false
    }

    override fun canOpenUri(uri: Uri, mimeType: String?): Boolean {
        val testIntent = Intent(Intent.ACTION_VIEW)
        testIntent.data = uri
        // setDataAndType sets both the data and the type, so a null mimeType leaves the intent
        // with no explicit type.
        testIntent.setDataAndType(uri, mimeType)
        val activities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(testIntent, 0)
        // Only another app counts as able to open the uri
        return if (activities.isNotEmpty())
            activities.any { it.activityInfo.packageName != context.packageName }
        else false
    }

    override fun getPdfPreview(settings: PdfTargetSettings): PdfRendered {
        val file = settings.file
        val fileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        // A null width or height in the settings falls back to the system display metrics.
        val displayWidth = settings.screenWidth ?: Resources.getSystem().displayMetrics.widthPixels
        val displayHeight =
            settings.screenHeight ?: Resources.getSystem().displayMetrics.heightPixels
        val screenWidth = displayWidth.toFloat()
        val screenHeight = displayHeight.toFloat()

        // If the constructor throws, nothing owns the descriptor yet, so it is closed here. Once
        // the renderer exists, closing the renderer also closes the descriptor.
        val renderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Throwable) {
            fileDescriptor.close()
            throw e
        }

        try {
            val maxPages = settings.maxPageRender

            val bitmaps = mutableListOf<Bitmap>()
            // The number of pages rendered is the smaller of the page count and maxPageRender, and
            // never below zero. For example, 10 pages with a limit of 3 renders pages 0 to 2, and
            // a negative limit renders none.
            for (i in 0 until max(min(renderer.pageCount, maxPages), 0)) {
                val page = renderer.openPage(i)
                try {
                    val widthScale = screenWidth / page.width
                    val heightScale = screenHeight / page.height
                    // Taking the smaller scale fits the whole page on screen. For a 612x792 page
                    // on a 1080x1920 screen, the scales are 1.76 and 2.42, so the bitmap is
                    // 1080x1397.
                    val scale = min(widthScale, heightScale)

                    val bitmap = Bitmap.createBitmap(
                        (page.width * scale).toInt(),
                        (page.height * scale).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, RENDER_MODE_FOR_DISPLAY)
                    bitmaps.add(bitmap)
                } finally {
                    // PdfRenderer allows only one open page at a time, so each page must be closed
                    // before the next openPage.
                    page.close()
                }
            }

            // The page count is the document's total, which can be more than the number of bitmaps
            // returned.
            return PdfRendered(
                file,
                renderer.pageCount,
                bitmaps
            )
        } finally {
            renderer.close()
        }
    }

    /**
     * The whole file is read into memory and decoded as UTF-8.
     */
    override fun getTextPreview(settings:TextTargetSettings): String {
        val charset = Charsets.UTF_8
        return InputStreamReader(FileInputStream(settings.file), charset).use {reader ->
            StringWriter().apply { reader.copyTo(this) }.toString()
        }
    }

    override fun open(uri: Uri,mimeType: String?): Intent {
        // If no type is given, the content resolver is asked for one, and that can still be null.
        val fixedMimeType = mimeType ?: context.contentResolver.getType(uri)
        return Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, fixedMimeType)
            // This lets the receiving app read the uri without holding its own permission to it.
            addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

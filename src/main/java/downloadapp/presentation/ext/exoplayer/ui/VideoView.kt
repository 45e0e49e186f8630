/*
 * Creates a PlayerView for video with no built-in controls. The video is fitted inside the view,
 * and subtitles are drawn as white text with a black drop shadow in a fixed font.
 */
package downloadapp.presentation.ext.exoplayer.ui

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import fr.evlevel.download.R

class VideoView(
    context: Context
) : PlayerView(context, null, 0) {
    init {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        useController = false
        controllerAutoShow = false
        // The safe call skips styling when the view has no subtitle view.
        subtitleView?.apply {
            // The text size is 6.5% of the view height, so subtitles scale with the view.
            setFractionalTextSize(0.065f)
            // Zero background and window colours make the area behind the text fully transparent,
            // and only the drop shadow uses black.
            setStyle(
                CaptionStyleCompat(
                    ResourcesCompat.getColor(context.resources, R.color.white, null),
                    0,
                    0,
                    CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                    ResourcesCompat.getColor(context.resources, R.color.black, null),
                    ResourcesCompat.getFont(context, R.font.family_open_sans_semibold)
                )
            )
        }
    }
}

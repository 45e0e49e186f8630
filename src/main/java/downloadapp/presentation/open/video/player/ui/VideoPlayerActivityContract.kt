/*
 * Maps VideoPlayerActivityArguments to an intent for VideoPlayerActivity, and maps the activity's
 * result code back to an OpenResult.
 */
package downloadapp.presentation.open.video.player.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

import downloadapp.presentation.open.common.model.OpenResult

class VideoPlayerActivityContract : ActivityResultContract<VideoPlayerActivityArguments, OpenResult>() {
    override fun createIntent(context: Context, input: VideoPlayerActivityArguments) =
        Intent(context, VideoPlayerActivity::class.java).apply {
            // These keys become the navigation graph's start arguments in VideoPlayerActivity.
            putExtras(
                bundleOf(
                    "boxId" to input.boxId,
                    "media" to input.media
                )
            )
        }

    /**
     * Only the three listed codes have a meaning; any other code, including values above
     * RESULT_FIRST_USER, yields Unknown.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        when (resultCode) {
            Activity.RESULT_OK -> OpenResult.Ok
            // A cancelled player, for example one closed with back, reports Failed.
            Activity.RESULT_CANCELED -> OpenResult.Failed
            // The target is read from the extra and is null when absent.
            Activity.RESULT_FIRST_USER -> OpenResult.GoTo(intent?.extras?.getString("x-arg-common-go-to"))

            else -> OpenResult.Unknown
        }

    companion object
}

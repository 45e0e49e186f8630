/*
 * Reports video player codec rejections as an analytics event, trimming the codec name and
 * attaching the file's mime type as parameters; a trigger-once settings repository is held
 * alongside.
 */
package downloadapp.domain.analytics.player.usecase

import common.data.analytics.repository.AnalyticsRepositoryImpl
import common.domain.analytics.common.model.AnalyticsBasicValue
import common.domain.analytics.common.model.AnalyticsParam
import common.domain.analytics.common.repository.AnalyticsRepository
import downloadapp.data.analytics.repository.AnalyticsSettingsRepositoryImpl
import downloadapp.domain.analytics.player.repository.AnalyticsSettingsRepository

class AnalyticsPlayerUseCase(
    repository: AnalyticsRepositoryImpl,
    settingsRepository: AnalyticsSettingsRepositoryImpl
) {

    val repository: AnalyticsRepository = repository

    val settingsRepository: AnalyticsSettingsRepository = settingsRepository

    fun onCodecDenied(playerName: String, mimeType: String, codec: String) {
        // Keeps only the text after the first slash, so "video/hevc" becomes "hevc"; a codec with
        // no slash is sent whole.
        val myCodec = codec.substringAfter("/", codec)
        // The event path is "videoplayer", then the player name, then "codec_denied".
        repository.onEvent(
            *arrayOf("videoplayer", playerName, "codec_denied"),
            params = arrayOf(
                AnalyticsParam("fileMimeType", AnalyticsBasicValue(mimeType)),
                AnalyticsParam("codecName", AnalyticsBasicValue(myCodec))
            )
        )
    }

}

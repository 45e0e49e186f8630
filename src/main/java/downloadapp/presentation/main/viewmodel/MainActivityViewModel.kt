/*
 * On creation, a coroutine in viewModelScope records the app version as a user property. Unless
 * the settings repository says the report has already run, it then sends one player analytics
 * event for each distinct MIME type supported by the device's codecs, and after that it sets the
 * flag.
 */
package downloadapp.presentation.main.viewmodel

import android.media.MediaCodecList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import common.domain.analytics.common.model.AnalyticsBasicValue
import common.domain.analytics.common.model.AnalyticsParam

import downloadapp.domain.analytics.player.usecase.AnalyticsPlayerUseCase
import downloadapp.domain.analytics.start.AnalyticsStartUseCase

import kotlinx.coroutines.launch

class MainActivityViewModel(
  startStatsUseCase: AnalyticsStartUseCase,
  playerStatsUseCase: AnalyticsPlayerUseCase,
) : ViewModel() {
  init {
    viewModelScope.launch {
      startStatsUseCase.repository.setUserProperty(startStatsUseCase.systemServicesRepository.getAppVersion(), "app_version")

      // Available codecs are reported only once
      with(playerStatsUseCase.settingsRepository) {
        // Returning here skips both the codec report and setting the flag.
        if (hasTriggerOnceTriggered()) return@launch

        // ALL_CODECS covers encoders and decoders alike, and distinct drops MIME types that
        // several codecs share.
        MediaCodecList(MediaCodecList.ALL_CODECS)
          .codecInfos
          .flatMap { mediaCodecInfo ->
            mediaCodecInfo.supportedTypes.toList()
          }
          .distinct()
          .forEach { mime ->
            playerStatsUseCase.repository.onEvent(
              "videoplayer", "available_codec",
              params = arrayOf(
                AnalyticsParam("type", AnalyticsBasicValue(mime.substringBefore("/"))),
                AnalyticsParam("codecName", AnalyticsBasicValue(mime.substringAfter("/", mime))),
                AnalyticsParam("mimeType", AnalyticsBasicValue(mime)),
              ),
            )
          }

        // The flag is set only after the loop, so if the coroutine is cancelled or an event throws
        // first, the report runs again on a later creation.
        setTriggerOnceTriggered()
      }
    }
  }
}

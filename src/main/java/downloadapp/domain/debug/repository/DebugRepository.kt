package downloadapp.domain.debug.repository

import common.domain.analytics.common.repository.AnalyticsRepository
import common.domain.debugging.repository.CommonDebugRepository
import downloadapp.domain.debug.model.OpenFileMode

interface DebugRepository: CommonDebugRepository {

    fun isDebugEnabled()

    fun getOpenMode()
    fun setOpenMode(mode: OpenFileMode)

    fun getAnalyticsDebugMode()
    fun setAnalyticsDebugMode(mode: AnalyticsRepository.DebugMode)

    fun getLogAnalytics()
    fun setLogAnalytics()

    /**
     * Review settings: overall, audio and video request counts plus last display time.
     */
    fun clearReviewSettings()
    fun setReviewRequestCount()
    fun getReviewRequestCount()
    fun setLastInAppReviewDisplay()
    fun getLastInAppReviewDisplay()
    fun setReviewAudioRequestCount()
    fun getReviewAudioRequestCount()
    fun setReviewVideoRequestCount()
    fun getReviewVideoRequestCount()

    /**
     * Clearing the photo sync database takes no box id, unlike the onboarding calls below.
     */
    fun clearPhotoSyncDatabase()
    fun setPhotoSyncOnboardingDone(boxId: String)
    fun isPhotoSyncOnboardingDone(boxId: String?)
}

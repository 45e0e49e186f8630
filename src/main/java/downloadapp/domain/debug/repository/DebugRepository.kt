/*
 * Declares the store behind the debug settings: getter and setter pairs for the open-file mode,
 * analytics debug mode and logging, the review prompt counters and last display time, and photo
 * sync onboarding per box. It extends CommonDebugRepository, which supplies the disk-full getter
 * and setter that DebugUseCase calls.
 */
package downloadapp.domain.debug.repository

import common.domain.analytics.common.repository.AnalyticsRepository
import common.domain.debugging.repository.CommonDebugRepository
import downloadapp.domain.debug.model.OpenFileMode

interface DebugRepository: CommonDebugRepository {

    fun isDebugEnabled(): Boolean

    fun getOpenMode(): OpenFileMode
    fun setOpenMode(mode: OpenFileMode)

    fun getAnalyticsDebugMode(): AnalyticsRepository.DebugMode
    fun setAnalyticsDebugMode(mode: AnalyticsRepository.DebugMode)

    fun getLogAnalytics(): Boolean
    fun setLogAnalytics(show: Boolean)

    fun clearReviewSettings()
    fun setReviewRequestCount(count: Int)
    fun getReviewRequestCount(): Int
    fun setLastInAppReviewDisplay(dateInMs: Long)
    fun getLastInAppReviewDisplay(): Long
    fun setReviewAudioRequestCount(count: Int)
    fun getReviewAudioRequestCount(): Int
    fun setReviewVideoRequestCount(count: Int)
    fun getReviewVideoRequestCount(): Int

    /**
     * Takes no box id, so it is not scoped to one box.
     */
    fun clearPhotoSyncDatabase()
    fun setPhotoSyncOnboardingDone(boxId: String, done: Boolean)
    /**
     * Accepts a null box id, while the setter requires one.
     */
    fun isPhotoSyncOnboardingDone(boxId: String?): Boolean
}

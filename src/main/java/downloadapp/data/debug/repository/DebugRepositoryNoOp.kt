/*
 * Supplies a DebugRepository whose answers are fixed constants, so debug settings can be read and
 * written with no storage behind them.
 */
package downloadapp.data.debug.repository

import common.domain.analytics.common.repository.AnalyticsRepository
import downloadapp.domain.debug.model.OpenFileMode
import downloadapp.domain.debug.repository.DebugRepository

/**
 * Keeps no state: getters give back the values of a build without debug overrides, setters
 * discard their arguments, and the clear calls do nothing.
 */
class DebugRepositoryNoOp : DebugRepository {

    /**
     * Reports debug as off; the other getters return the same fixed values regardless of this
     * flag.
     */
    override fun isDebugEnabled() = false

    override fun getOpenMode() = OpenFileMode.DEFAULT
    override fun setOpenMode(mode: OpenFileMode) = Unit

    override fun getDiskFull() = false
    override fun setDiskFull(full: Boolean) = Unit

    override fun getAnalyticsDebugMode() = AnalyticsRepository.DebugMode.DISABLED
    override fun setAnalyticsDebugMode(mode: AnalyticsRepository.DebugMode) = Unit

    override fun getLogAnalytics() = false
    override fun setLogAnalytics(show: Boolean) = Unit

    /**
     * The last review display time reads as zero milliseconds and the three review counters below
     * read zero, so a value passed to any setter is never seen by a later get.
     */
    override fun getLastInAppReviewDisplay() = 0L
    override fun setLastInAppReviewDisplay(dateInMs: Long) = Unit

    override fun getReviewRequestCount() = 0
    override fun setReviewRequestCount(count: Int) = Unit

    override fun getReviewAudioRequestCount() = 0
    override fun setReviewAudioRequestCount(count: Int) = Unit

    override fun getReviewVideoRequestCount() = 0
    override fun setReviewVideoRequestCount(count: Int) = Unit

    override fun clearReviewSettings() = Unit

    /**
     * The getter accepts a null boxId while the setter does not, but the answer is false for every
     * input.
     */
    override fun isPhotoSyncOnboardingDone(boxId: String?) = false
    override fun setPhotoSyncOnboardingDone(boxId: String, done: Boolean) = Unit
    override fun clearPhotoSyncDatabase() = Unit

}

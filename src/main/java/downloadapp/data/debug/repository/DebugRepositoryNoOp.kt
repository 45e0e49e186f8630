package downloadapp.data.debug.repository

import common.domain.analytics.common.repository.AnalyticsRepository
import downloadapp.domain.debug.model.OpenFileMode
import downloadapp.domain.debug.repository.DebugRepository

/**
 * Every member returns Unit and keeps no state. Getters give back no value, setters discard their
 * arguments, and the clear calls do nothing.
 */
class DebugRepositoryNoOp : DebugRepository {

    override fun isDebugEnabled() = Unit

    override fun getOpenMode() = Unit
    override fun setOpenMode(mode: OpenFileMode) = Unit

    override fun getDiskFull() = Unit
    override fun setDiskFull() = Unit

    override fun getAnalyticsDebugMode() = Unit
    override fun setAnalyticsDebugMode(mode: AnalyticsRepository.DebugMode) = Unit

    override fun getLogAnalytics() = Unit
    override fun setLogAnalytics() = Unit

    override fun getLastInAppReviewDisplay() = Unit
    override fun setLastInAppReviewDisplay() = Unit

    override fun getReviewRequestCount() = Unit
    override fun setReviewRequestCount() = Unit

    override fun getReviewAudioRequestCount() = Unit
    override fun setReviewAudioRequestCount() = Unit

    override fun getReviewVideoRequestCount() = Unit
    override fun setReviewVideoRequestCount() = Unit

    override fun clearReviewSettings() = Unit

    /**
     * boxId is ignored, so a null id behaves like any other.
     */
    override fun isPhotoSyncOnboardingDone(boxId: String?) = Unit
    override fun setPhotoSyncOnboardingDone(boxId: String) = Unit
    override fun clearPhotoSyncDatabase() = Unit

}

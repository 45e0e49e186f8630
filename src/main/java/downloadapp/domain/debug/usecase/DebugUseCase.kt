/*
 * Gives debug screens one entry point for the debug overrides and for adding a fake box. Nearly
 * every method forwards one to one to the debug repository. createMockBox instead writes a new
 * paired box and its connection settings to the box repository, then refreshes its API version and
 * sets an app token.
 */
package downloadapp.domain.debug.usecase

import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.analytics.common.repository.AnalyticsRepository
import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import downloadapp.data.debug.repository.DebugRepositoryNoOp
import downloadapp.domain.debug.model.OpenFileMode
import downloadapp.domain.debug.repository.DebugRepository
import java.util.UUID

/**
 * Takes the concrete DebugRepositoryNoOp and BoxRepositoryImpl but stores them as their interface
 * types, so the class body depends only on DebugRepository and BoxRepository.
 */
class DebugUseCase(
    debugRepository: DebugRepositoryNoOp,
    boxRepository: BoxRepositoryImpl,
) {
    private val debugRepository: DebugRepository = debugRepository
    private val boxRepository: BoxRepository = boxRepository

    /**
     * A random UUID is drawn on each call, so every call adds a new box and never replaces an
     * earlier one. Two calls with the same host, port and name give two boxes.
     */
    suspend fun createMockBox(boxHost: String, boxPort: Int, boxName: String) {
        val boxId = UUID.randomUUID().toString()
        val mockBox = BoxModel(
            id = boxId,
            name = boxName,
            defaultName = "Mock box",
            model = BoxModel.Type.UNKNOWN,
            isLocal = false,
            isPaired = true
        )
        boxRepository.putBox(mockBox)

        // The configuration is keyed by the id of the box stored just before. The API version
        // refresh and the app token come after it, once host and port are in place.
        boxRepository.putConfiguration(
            mockBox.id,
            BoxConnectionConfiguration(boxHost, boxPort)
        )
        boxRepository.refreshApiVersion(boxId = mockBox.id)
        boxRepository.setAppToken(mockBox.id)
    }

    // The debug overrides, read and written through the debug repository.

    fun lastInAppReviewDisplay(): Long = debugRepository.getLastInAppReviewDisplay()
    fun setLastInAppReviewDisplay(dateInMs: Long) = debugRepository.setLastInAppReviewDisplay(dateInMs)

    fun reviewRequestCount(): Int = debugRepository.getReviewRequestCount()
    fun setReviewRequestCount(count: Int) = debugRepository.setReviewRequestCount(count)

    fun reviewAudioRequestCount(): Int = debugRepository.getReviewAudioRequestCount()
    fun setReviewAudioRequestCount(count: Int) = debugRepository.setReviewAudioRequestCount(count)

    fun reviewVideoRequestCount(): Int = debugRepository.getReviewVideoRequestCount()
    fun setReviewVideoRequestCount(count: Int) = debugRepository.setReviewVideoRequestCount(count)

    fun clearRatingSettings() = debugRepository.clearReviewSettings()

    fun openMode(): OpenFileMode = debugRepository.getOpenMode()
    fun setOpenMode(mode: OpenFileMode) = debugRepository.setOpenMode(mode)

    /**
     * getDiskFull and setDiskFull are not declared on DebugRepository, so they come from
     * CommonDebugRepository.
     */
    fun diskFull(): Boolean = debugRepository.getDiskFull()
    fun setDiskFull(full: Boolean) = debugRepository.setDiskFull(full)

    fun logAnalytics(): Boolean = debugRepository.getLogAnalytics()
    fun setLogAnalytics(show: Boolean) = debugRepository.setLogAnalytics(show)

    fun analyticsDebugMode(): AnalyticsRepository.DebugMode = debugRepository.getAnalyticsDebugMode()
    fun setAnalyticsDebugMode(mode: AnalyticsRepository.DebugMode) = debugRepository.setAnalyticsDebugMode(mode)

    /**
     * Always passes a non-null id, though the repository method also accepts null.
     */
    fun isPhotoSyncOnboardingDone(boxId: String): Boolean = debugRepository.isPhotoSyncOnboardingDone(boxId)
    fun setPhotoSyncOnboardingDone(boxId: String, done: Boolean) = debugRepository.setPhotoSyncOnboardingDone(boxId, done)

    /**
     * The repository clears the photo sync database of every box.
     */
    fun clearPhotoSyncDatabase(boxId: String) = debugRepository.clearPhotoSyncDatabase()
}

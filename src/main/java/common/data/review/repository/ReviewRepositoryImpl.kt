/*
 * Implements ReviewRepository on top of a settings store and the Play Core ReviewManager. Each
 * review property reads a fresh ReviewSettings from the store, and each setter writes back a copy
 * with only that property changed. Engaging-action counters pass straight through to the store by
 * key. showInAppReview turns two Play tasks into suspending steps: it first requests review info,
 * then launches the flow on the current activity, and it returns false if either step yields
 * nothing.
 */
package common.data.review.repository

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.TaskExecutors
import common.data.review.model.ReviewSettings
import common.data.system.repository.ActivityRepository
import common.domain.review.repository.ReviewRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ReviewRepositoryImpl(
    val reviewSettings: ReviewSettingsRepository,
    val manager: ReviewManager,
    val activityRepository: ActivityRepository
) : ReviewRepository {

    /**
     * This value is not cached: every access calls the store, so each setter below copies the
     * latest saved values.
     */
    val settings: ReviewSettings
        get() = reviewSettings.getInAppReviewSettings()

    override fun getEngagingActionCounter(key: String): Int = reviewSettings.getReviewActionCount(key)

    override fun setEngagingActionCounter(key: String, count: Int) {
        reviewSettings.setReviewActionCount(key, count)
    }
    /**
     * The setter reads the current settings, changes one field with copy and saves the whole
     * object, so the other two fields keep their stored values.
     */
    override var lastInAppReviewDisplay: Long
        get() = settings.lastInAppReviewDisplay
        set(value) { reviewSettings.setInAppReviewSettings(settings.copy(lastInAppReviewDisplay = value)) }
    override var readyToDisplay: Boolean
        get() = settings.readyToDisplay
        set(value) { reviewSettings.setInAppReviewSettings(settings.copy(readyToDisplay = value)) }
    override var reviewRequestCount: Int
        get() = settings.displayCount
        set(value) { reviewSettings.setInAppReviewSettings(settings.copy(displayCount = value)) }

    override suspend fun showInAppReview(): Boolean {
        // Listeners run on the main thread. A failed request resumes with null, which makes the
        // method return false before any activity is looked up.
        val request = suspendCancellableCoroutine<ReviewInfo?> { continuation ->
            manager.requestReviewFlow()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { continuation.resume(it) }
                .addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resume(null) }
        } ?: return false
        // The review flow needs a host activity, so the method returns false when there is none.
        val activity = activityRepository.getCurrentActivity() ?: return false
        // The result only says whether the launch task completed successfully. The Play API does
        // not report whether the user actually left a review.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            manager.launchReviewFlow(activity, request)
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD) { continuation.resume(it.isSuccessful) }
        }
    }
}

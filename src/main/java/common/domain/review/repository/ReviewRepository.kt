/*
 * Declares in-app review state (readiness flag, request count, last display time), the display
 * call and per-key engagement counters.
 */
package common.domain.review.repository

interface ReviewRepository {
    var readyToDisplay: Boolean
    var reviewRequestCount: Int
    var lastInAppReviewDisplay: Long

    suspend fun showInAppReview(): Boolean

    fun getEngagingActionCounter(counterKey: String): Int
    fun setEngagingActionCounter(counterKey: String, value: Int)
}

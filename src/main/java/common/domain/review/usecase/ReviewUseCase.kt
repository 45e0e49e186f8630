/*
 * Decides when to show an in-app review: triggerEngagingAction arms a readiness flag if the
 * cooldown rules allow, and showInAppReviewIfTriggered consumes it, shows the review and records
 * the display.
 */
package common.domain.review.usecase

import common.data.review.repository.ReviewRepositoryImpl
import common.domain.review.repository.ReviewRepository

import java.util.concurrent.TimeUnit

open class ReviewUseCase(
    reviewRepository: ReviewRepositoryImpl
) {
    val reviewRepository: ReviewRepository = reviewRepository

    companion object {
        @JvmStatic
        fun canDisplay(
            lastInAppReviewDisplay: Long,
            reviewRequestCount: Int
        ): Boolean {
            val lastInAppReviewDisplayDaySpan = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - lastInAppReviewDisplay
            )
            // Both limits must hold: last shown 31 days ago with one prior request passes, while
            // 30.9 days (truncated to 30) or two requests fail.
            return lastInAppReviewDisplayDaySpan > 30 && reviewRequestCount < 2
        }
    }

    suspend fun showInAppReviewIfTriggered(): Boolean {
        val didReviewInfoDisplay = (reviewRepository.readyToDisplay  && canDisplay(
            reviewRepository.lastInAppReviewDisplay, reviewRepository.reviewRequestCount
        ))
        // Cleared before any early return, so each trigger allows at most one display attempt.
        reviewRepository.readyToDisplay = false
        if(didReviewInfoDisplay.not()) return false
        val didReviewShow = reviewRepository.showInAppReview()

        if(didReviewShow) {
            // Only a review that was shown updates the timestamp and count, restarting the 30-day
            // wait.
            reviewRepository.lastInAppReviewDisplay = System.currentTimeMillis()
            reviewRepository.reviewRequestCount += 1
        }
        return didReviewShow
    }

    fun triggerEngagingAction() {
        reviewRepository.readyToDisplay = canDisplay(
            reviewRepository.lastInAppReviewDisplay, reviewRepository.reviewRequestCount
        )
    }
}

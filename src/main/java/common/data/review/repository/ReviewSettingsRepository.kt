/*
 * Storage contract for the whole ReviewSettings record plus per-key action counts;
 * ReviewRepositoryImpl routes every read and write through it.
 */
package common.data.review.repository

import common.data.review.model.ReviewSettings

interface ReviewSettingsRepository {
    fun getInAppReviewSettings(): ReviewSettings
    fun setInAppReviewSettings(reviewSettings: ReviewSettings)

    fun getReviewActionCount(reviewActionKey: String): Int
    fun setReviewActionCount(reviewActionKey: String, count: Int)
}

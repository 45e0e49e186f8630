/*
 * Immutable in-app review state holding a display count, the last display timestamp and a ready
 * flag; callers replace it whole with copy to change one field.
 */
package common.data.review.model

/**
 * equals stays generated over the same three properties that the hand-written hashCode uses, so
 * equal instances still hash equally.
 */
data class ReviewSettings(
    val displayCount: Int,
    val lastInAppReviewDisplay: Long,
    val readyToDisplay: Boolean
) {
    // Hashing and printing follow the readyToDisplay, lastInAppReviewDisplay, displayCount order.
    override fun hashCode(): Int =
        ((if (readyToDisplay) 1 else 0) * 31 + lastInAppReviewDisplay.hashCode()) * 31 + displayCount

    override fun toString(): String =
        "ReviewSettings(readyToDisplay=$readyToDisplay, lastInAppReviewDisplay=$lastInAppReviewDisplay" +
            ", displayCount=$displayCount)"
}

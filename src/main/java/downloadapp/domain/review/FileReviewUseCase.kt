/*
 * Supplies the shared ReviewUseCase with a concrete ReviewRepositoryImpl and adds nothing else.
 */
package downloadapp.domain.review

import common.data.review.repository.ReviewRepositoryImpl
import common.domain.review.usecase.ReviewUseCase

class FileReviewUseCase(
    reviewRepository: ReviewRepositoryImpl,
) : ReviewUseCase(reviewRepository)

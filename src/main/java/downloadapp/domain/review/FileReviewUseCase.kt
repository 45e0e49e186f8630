package downloadapp.domain.review

import common.data.review.repository.ReviewRepositoryImpl
import common.domain.review.repository.ReviewRepository
import common.domain.review.usecase.ReviewUseCase

class FileReviewUseCase(
    reviewRepository: ReviewRepositoryImpl,
) : ReviewUseCase(reviewRepository) {

    /**
     * Exposes the injected implementation only through the ReviewRepository interface.
     */
    val reviewRepository: ReviewRepository = reviewRepository
}

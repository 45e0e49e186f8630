/*
 * Resolves a Link to its URL string by passing it straight to the held link repository.
 */
package common.domain.common.usecase

import common.data.link.repository.LinkRepositoryImpl
import common.domain.common.model.Link
import common.domain.common.repository.LinkRepository

/**
 * Provide link related use cases.
 */
class ExternalWebPagesUseCase(
    repository: LinkRepositoryImpl,
) {
    @JvmField
    val repository: LinkRepository = repository

    fun getLinkUrl(link: Link): String = repository.getLinkUrl(link)
}

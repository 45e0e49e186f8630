package downloadapp.domain.share.usecase

import common.domain.system.repository.ShareRepository

class ShareIntentUseCase(
    repository: ShareRepository,
) {

    /**
     * Exposes the injected instance only through the ShareRepository interface.
     */
    val repository: ShareRepository = repository
}

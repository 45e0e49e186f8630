/*
 * Exposes a box repository, taken as its implementation, through the BoxRepository interface.
 */
package common.domain.box.usecase

import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.repository.BoxRepository

class BoxUseCase(repository: BoxRepositoryImpl)
{
    val repository: BoxRepository = repository
}

/*
 * Passes clipboard copies to the system services repository, taking the concrete implementation
 * but keeping only its interface type.
 */
package common.domain.system.usecase

import common.data.system.repository.SystemServicesRepositoryImpl
import common.domain.system.repository.SystemServicesRepository

class SystemServicesUseCase(repository: SystemServicesRepositoryImpl) {

    val repository: SystemServicesRepository = repository

    fun copyInClipboard(label: String?, value: String) = repository.copyInClipboard(label, value)
}

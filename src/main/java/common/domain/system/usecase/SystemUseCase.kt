/*
 * Loads dependencies from the repository inside a coroutine and returns them sorted by name.
 */
package common.domain.system.usecase

import common.data.system.repository.DependenciesRepositoryImpl
import common.domain.system.model.Dependency
import common.domain.system.repository.DependenciesRepository
import java.util.Locale

class SystemUseCase(repository: DependenciesRepositoryImpl) {

    val repository: DependenciesRepository = repository

    suspend fun getDependencies(): List<Dependency> {
        // Lowercasing makes the sort ignore case, so "okhttp" comes before "Retrofit"; sortedBy is
        // stable, so equal names keep the repository's order.
        return repository.getDependencyList().sortedBy { it.name.lowercase(Locale.getDefault()) }
    }
}

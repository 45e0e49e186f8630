/*
 * Supplies the dependency list, which must be read from a coroutine, and the app version.
 */
package common.domain.system.repository

import common.domain.system.model.Dependency

interface DependenciesRepository {
    suspend fun getDependencyList(): List<Dependency>
    fun getAppVersion(): String
}

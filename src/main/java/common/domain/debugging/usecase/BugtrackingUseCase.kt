/*
 * Forwards four settings calls, each returning Unit, to a repository; the constructor accepts only
 * BugtrackerRepositoryNoOpImpl, and the interface's other methods are not forwarded here.
 */
package common.domain.debugging.usecase

import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.domain.debugging.repository.BugtrackerRepository

/**
 * Bugtracker use cases
 */
class BugtrackingUseCase(repository: BugtrackerRepositoryNoOpImpl) {
    /**
     * Typed as the interface and exposed to Java as a field.
     */
    @JvmField
    val repository: BugtrackerRepository = repository

    fun setBoxType() = repository.setBoxType()

    fun setApiVersion() = repository.setApiVersion()

    fun isLoggedIn() = repository.isLoggedIn()

    fun isEvlevelLocal() = repository.isEvlevelLocal()
}

package common.app.di.app.module

import common.data.debugging.repository.BugtrackerRepositoryNoOpImpl
import common.domain.debugging.repository.BugtrackerRepository

import dagger.Module
import dagger.Provides

/**
 * Provides the bug tracker the application initialises at start: bug tracking is off in this app.
 */
@Module
class BugtrackerModule {

    @Provides
    fun provideBugtrackerRepository(): BugtrackerRepository = BugtrackerRepositoryNoOpImpl()
}

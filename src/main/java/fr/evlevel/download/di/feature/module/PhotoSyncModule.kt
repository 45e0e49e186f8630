/*
 * Dagger module object with an empty body, providing no bindings.
 */
package fr.evlevel.download.di.feature.module

import dagger.Module

@Module
object PhotoSyncModule {
}

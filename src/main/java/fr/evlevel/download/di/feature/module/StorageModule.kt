package fr.evlevel.download.di.feature.module

import dagger.Module

/**
 * Singleton-component module of the box storage. Its binding is made by the singleton component
 * itself (storageRepository()), so the module is only held by it.
 */
@Module
class StorageModule

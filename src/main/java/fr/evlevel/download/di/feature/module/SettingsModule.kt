package fr.evlevel.download.di.feature.module

import dagger.Module

/**
 * Service-component module of the file settings. Its binding (the FileSettingsRepositoryImpl of
 * FileTaskService) is made by the service component itself, so the module is only held by it.
 */
@Module
class SettingsModule

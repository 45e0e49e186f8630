package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Provides the logger: EvlevelOsService.logger, or a DefaultLogger when none is set.
 */
@Module
class LoggerModule

package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Provides the error mapper: EvlevelOsService.errorMapper, or an identity mapper when none is set.
 */
@Module
class ExceptionModule

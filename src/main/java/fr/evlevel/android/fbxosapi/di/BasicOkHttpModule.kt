package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Provides the OkHttp client of discovery, built on the default configuration.
 */
@Module
class BasicOkHttpModule

package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Provides FbxConfiguration.defaultConfiguration, the configuration discovery queries.
 */
@Module
class DefaultConfigurationModule

package fr.evlevel.download.di.feature.module

import dagger.Module

/**
 * Singleton-component module of the phone's system services. Its bindings are made by the
 * singleton component itself, so the module is only held by it.
 */
@Module
class SystemServiceSingletonModule

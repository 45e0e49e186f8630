package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Module of the ApiVersionRequest of a configuration; it holds no state.
 */
@Module
class ApiVersionModule

package fr.evlevel.android.fbxosapi.di

import dagger.Module

/**
 * Provides the DNS-SD service that discovery browses and resolves with.
 */
@Module
class DnssdModule

package fr.evlevel.download.di.feature.module

import dagger.Module

/**
 * Fragment-component module of the pairing-end directions, the action where a finished pairing,
 * password or storage setup goes on. DirectionsModule_GetPairingEndDirectionsFactory makes them.
 */
@Module
class DirectionsModule

package fr.evlevel.download.di.feature.module;

import fr.evlevel.presentation.StartUpDirections$ActionGlobalRouter;

import javax.inject.Provider;

import kotlinx.coroutines.internal.AtomicKt;

public final class DirectionsModule_GetPairingEndDirectionsFactory implements Provider {
    public static StartUpDirections$ActionGlobalRouter getPairingEndDirections(AtomicKt instance) {
        // A null instance throws NullPointerException here.
        instance.getClass();
        // Always a new action, built with false.
        return new StartUpDirections$ActionGlobalRouter(false);
    }
}

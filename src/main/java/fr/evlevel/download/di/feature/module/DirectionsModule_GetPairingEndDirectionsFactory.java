/*
 * Provides the navigation action used when pairing ends: a global-router action built with false,
 * after null-checking the module.
 */
package fr.evlevel.download.di.feature.module;

import fr.evlevel.presentation.StartUpDirections;

public final class DirectionsModule_GetPairingEndDirectionsFactory {
    public static StartUpDirections.ActionGlobalRouter getPairingEndDirections(DirectionsModule instance) {
        instance.getClass();
        return new StartUpDirections.ActionGlobalRouter(false);
    }
}

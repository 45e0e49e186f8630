/*
 * Dagger provider that builds a new FbxCallAdapterFactory on each get(), from the context,
 * configuration and logger providers and a lazy handle to the error resolvers.
 */
package fr.evlevel.android.fbxosapi.core.call;

import android.content.Context;

import dagger.internal.DoubleCheck;

import fr.evlevel.android.fbxosapi.FbxConfiguration;
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolvers;
import fr.evlevel.android.fbxosapi.utils.FbxLogger;

import javax.inject.Provider;

public final class FbxCallAdapterFactory_Factory implements Provider<FbxCallAdapterFactory> {
  public final Provider<Context> contextProvider;

  public final Provider<FbxConfiguration> configurationProvider;

  public final Provider<FbxErrorResolvers> errorResolversProvider;

  public final Provider<FbxLogger> loggerProvider;

  public FbxCallAdapterFactory_Factory(Provider<Context> contextProvider,
      Provider<FbxConfiguration> configurationProvider,
      Provider<FbxErrorResolvers> errorResolversProvider, Provider<FbxLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.errorResolversProvider = errorResolversProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final FbxCallAdapterFactory get() {
    // DoubleCheck.lazy defers building the error resolvers until the adapter first asks for them.
    // Each returned adapter then keeps the single instance its Lazy created.
    return new FbxCallAdapterFactory(contextProvider.get(), configurationProvider.get(), DoubleCheck.lazy(errorResolversProvider), loggerProvider.get());
  }
}

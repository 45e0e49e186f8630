/*
 * Provider that returns the library's static default configuration and fails if that value is
 * null.
 */
package fr.evlevel.android.fbxosapi.di;

import dagger.internal.Preconditions;

import fr.evlevel.android.fbxosapi.FbxConfiguration;

import javax.inject.Provider;

public final class DefaultConfigurationModule_ProvideDefaultConfigurationFactory implements Provider<FbxConfiguration> {
  public final DefaultConfigurationModule module;

  public DefaultConfigurationModule_ProvideDefaultConfigurationFactory(
      DefaultConfigurationModule module) {
    this.module = module;
  }

  @Override
  public final FbxConfiguration get() {
    // Throws NullPointerException when the module is null, even though the module is not otherwise
    // used.
    module.getClass();
    // Throws NullPointerException if the static default configuration has not been set.
    return Preconditions.checkNotNullFromProvides(FbxConfiguration.defaultConfiguration);
  }
}

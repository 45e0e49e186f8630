package fr.evlevel.android.fbxosapi.di;

import androidx.constraintlayout.widget.R$styleable;

import dagger.internal.Preconditions;

import fr.evlevel.android.fbxosapi.FbxConfiguration;

import javax.inject.Provider;

public final class DefaultConfigurationModule_ProvideDefaultConfigurationFactory implements Provider {
  public final R$styleable module;

  public DefaultConfigurationModule_ProvideDefaultConfigurationFactory(
      R$styleable module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    module.getClass();
    // If the static default configuration is null, this throws NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(FbxConfiguration.defaultConfiguration);
  }
}

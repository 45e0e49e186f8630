/*
 * Builds a new AuthenticationErrorResolver on each get(), pulling the API and the logger from
 * their providers at that moment.
 */
package fr.evlevel.android.fbxosapi.core.auth;

import dagger.internal.DelegateFactory;

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi;
import fr.evlevel.android.fbxosapi.utils.FbxLogger;

import javax.inject.Provider;

public final class AuthenticationErrorResolver_Factory implements Provider<AuthenticationErrorResolver> {
  public final Provider<EvlevelOsApi> apiProvider;

  public final Provider<FbxLogger> loggerProvider;

  /**
   * The API provider is a Dagger DelegateFactory, a placeholder whose real delegate is set after
   * construction; get() fails if called before then.
   */
  public AuthenticationErrorResolver_Factory(DelegateFactory apiProvider,
      Provider loggerProvider) {
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final AuthenticationErrorResolver get() {
    return new AuthenticationErrorResolver(apiProvider.get(), loggerProvider.get());
  }
}

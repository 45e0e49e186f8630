/*
 * Provider that builds new FbxErrorResolvers on each get() around an authentication resolver.
 */
package fr.evlevel.android.fbxosapi.core.error;

import fr.evlevel.android.fbxosapi.core.auth.AuthenticationErrorResolver;

import javax.inject.Provider;

public final class FbxErrorResolvers_Factory implements Provider<FbxErrorResolvers> {
  public final Provider<AuthenticationErrorResolver> authenticationErrorResolverProvider;

  public FbxErrorResolvers_Factory(
      Provider<AuthenticationErrorResolver> authenticationErrorResolverProvider) {
    this.authenticationErrorResolverProvider = authenticationErrorResolverProvider;
  }

  @Override
  public final FbxErrorResolvers get() {
    // Each call also asks the inner provider for a resolver, so nothing is shared unless that
    // provider caches.
    return new FbxErrorResolvers(authenticationErrorResolverProvider.get());
  }
}

/*
 * Provider that returns the names of three bundled certificate authority files. Each call gets a
 * new array, so changes made by one caller do not reach another.
 */
package fr.evlevel.android.fbxosapi.di;

import javax.inject.Provider;

public final class SecurityModule_GetCustomCertificateAuthoritiesFactory implements Provider<String[]> {
  public final SecurityModule module;

  public SecurityModule_GetCustomCertificateAuthoritiesFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final String[] get() {
    module.getClass();
    return new String[]{"ca.cert.evlevel.pem", "ca.ec-cert.evlevel.pem", "ca.mockbox.pem"};
  }
}

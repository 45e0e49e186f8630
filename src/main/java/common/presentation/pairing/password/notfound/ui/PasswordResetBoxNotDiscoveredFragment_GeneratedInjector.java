/*
 * Injector interface that the not-discovered fragment casts its component to.
 */
package common.presentation.pairing.password.notfound.ui;

public interface PasswordResetBoxNotDiscoveredFragment_GeneratedInjector {
  void injectPasswordResetBoxNotDiscoveredFragment();
}

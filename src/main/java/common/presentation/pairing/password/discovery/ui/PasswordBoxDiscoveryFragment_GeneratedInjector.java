/*
 * Declares the call that injects PasswordBoxDiscoveryFragment from its component.
 */
package common.presentation.pairing.password.discovery.ui;

public interface PasswordBoxDiscoveryFragment_GeneratedInjector {
  void injectPasswordBoxDiscoveryFragment();
}

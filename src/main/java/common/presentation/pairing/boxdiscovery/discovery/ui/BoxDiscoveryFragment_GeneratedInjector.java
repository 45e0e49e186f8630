/*
 * Declares the one injection method that Hilt_BoxDiscoveryFragment calls on its component.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui;

public interface BoxDiscoveryFragment_GeneratedInjector {
  void injectBoxDiscoveryFragment();
}

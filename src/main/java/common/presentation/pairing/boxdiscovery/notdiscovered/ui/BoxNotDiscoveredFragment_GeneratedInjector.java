/*
 * Declares the one injection method that Hilt_BoxNotDiscoveredFragment calls on its component.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui;

public interface BoxNotDiscoveredFragment_GeneratedInjector {
  void injectBoxNotDiscoveredFragment();
}

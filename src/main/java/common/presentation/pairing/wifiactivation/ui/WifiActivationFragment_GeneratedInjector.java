/*
 * Declares the single injection call that the fragment's component is cast to.
 */
package common.presentation.pairing.wifiactivation.ui;

public interface WifiActivationFragment_GeneratedInjector {
  void injectWifiActivationFragment();
}

/*
 * Declares the call that injects WifiHelpConnectFragment from its component.
 */
package common.presentation.pairing.help.wifi.connect.ui;

public interface WifiHelpConnectFragment_GeneratedInjector {
  void injectWifiHelpConnectFragment();
}

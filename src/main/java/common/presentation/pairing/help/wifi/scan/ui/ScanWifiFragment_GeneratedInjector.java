/*
 * Declares the call that injects ScanWifiFragment from its component.
 */
package common.presentation.pairing.help.wifi.scan.ui;

public interface ScanWifiFragment_GeneratedInjector {
  void injectScanWifiFragment();
}

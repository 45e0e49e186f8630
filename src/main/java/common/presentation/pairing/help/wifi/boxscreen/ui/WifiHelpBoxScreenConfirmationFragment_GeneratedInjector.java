/*
 * Interface the box-screen fragment's component is cast to for injection.
 */
package common.presentation.pairing.help.wifi.boxscreen.ui;

public interface WifiHelpBoxScreenConfirmationFragment_GeneratedInjector {
    void injectWifiHelpBoxScreenConfirmationFragment();
}

/*
 * Interface the box confirmation fragment's component is cast to for injection.
 */
package common.presentation.pairing.help.wifi.confirm.ui;

public interface WifiHelpBoxConfirmationFragment_GeneratedInjector {
    void injectWifiHelpBoxConfirmationFragment();
}

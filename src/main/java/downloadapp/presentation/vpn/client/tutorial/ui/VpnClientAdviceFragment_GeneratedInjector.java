/*
 * Entry point through which the component injects the advice fragment.
 */
package downloadapp.presentation.vpn.client.tutorial.ui;

public interface VpnClientAdviceFragment_GeneratedInjector {
    void injectVpnClientAdviceFragment();
}

/*
 * Entry point through which the fragment component injects the home fragment.
 */
package downloadapp.presentation.vpn.client.home.ui;

public interface VpnClientHomeFragment_GeneratedInjector {
    void injectVpnClientHomeFragment();
}

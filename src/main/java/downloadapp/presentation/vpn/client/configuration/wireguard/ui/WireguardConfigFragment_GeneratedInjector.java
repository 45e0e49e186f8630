/*
 * Provides the injection call onAttach makes after casting the fragment component.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.ui;

public interface WireguardConfigFragment_GeneratedInjector {
  void injectWireguardConfigFragment();
}

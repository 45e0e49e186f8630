/*
 * Lets onAttach trigger injection after casting the fragment component to this type.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.ui;

public interface OpenVpnConfigFragment_GeneratedInjector {
  void injectOpenVpnConfigFragment();
}

/*
 * Supplies the injection call that onAttach makes on the cast fragment component.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui;

public interface VpnClientTypeFragment_GeneratedInjector {
  void injectVpnClientTypeFragment();
}

/*
 * Gives onAttach the injection call it makes on the cast fragment component.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.ui;

public interface PptpConfigFragment_GeneratedInjector {
  void injectPptpConfigFragment();
}

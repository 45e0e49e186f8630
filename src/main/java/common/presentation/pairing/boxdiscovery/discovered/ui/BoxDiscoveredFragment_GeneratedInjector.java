package common.presentation.pairing.boxdiscovery.discovered.ui;

/**
 * The fragment component is cast to this type and receives the fragment to inject.
 */
public interface BoxDiscoveredFragment_GeneratedInjector {
  void injectBoxDiscoveredFragment(BoxDiscoveredFragment boxDiscoveredFragment);
}

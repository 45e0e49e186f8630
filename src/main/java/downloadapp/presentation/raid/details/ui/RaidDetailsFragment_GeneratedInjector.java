/*
 * Injection hook reached from the details fragment's onAttach through its component.
 */
package downloadapp.presentation.raid.details.ui;

public interface RaidDetailsFragment_GeneratedInjector {
  void injectRaidDetailsFragment();
}

/*
 * Injection entry point that the fragment component is cast to.
 */
package downloadapp.presentation.onboarding.raid.format.name.ui;

public interface RaidFormatNameFragment_GeneratedInjector {
  void injectRaidFormatNameFragment();
}

/*
 * Injection entry point that the component is cast to; it receives the fragment to inject.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui;

public interface RaidFormatProgressFragment_GeneratedInjector {
  void injectRaidFormatProgressFragment(RaidFormatProgressFragment raidFormatProgressFragment);
}

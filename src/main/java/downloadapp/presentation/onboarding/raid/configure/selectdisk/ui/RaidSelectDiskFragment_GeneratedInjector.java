/*
 * Injection entry point that the fragment component is cast to.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui;

public interface RaidSelectDiskFragment_GeneratedInjector {
  void injectRaidSelectDiskFragment();
}

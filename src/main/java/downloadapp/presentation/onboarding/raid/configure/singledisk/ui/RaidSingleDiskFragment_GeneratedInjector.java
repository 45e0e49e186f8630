/*
 * Injection entry point that the fragment component is cast to.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui;

public interface RaidSingleDiskFragment_GeneratedInjector {
  void injectRaidSingleDiskFragment();
}

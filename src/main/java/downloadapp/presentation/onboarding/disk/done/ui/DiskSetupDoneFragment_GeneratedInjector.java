/*
 * Declares the hook that the Hilt base class calls to inject a DiskSetupDoneFragment.
 */
package downloadapp.presentation.onboarding.disk.done.ui;

public interface DiskSetupDoneFragment_GeneratedInjector {
  void injectDiskSetupDoneFragment(DiskSetupDoneFragment fragment);
}
